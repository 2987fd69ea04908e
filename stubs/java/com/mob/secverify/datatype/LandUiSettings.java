package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's landscape auth-page settings (carrier one-tap sign-in service, not
 * served); the app sets none.
 */
public class LandUiSettings {
}
