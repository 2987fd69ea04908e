// Stand-in for AMap's WalkRouteResult (the map vendor's routing service, not served): named in the
// route listener only; the app asks for drive routes.
package com.amap.api.services.route;

public class WalkRouteResult {
}
