package com.sdk.mobile.manager.login.manager;

/**
 * Stand-in for the CUCC one-tap SDK's page config (carrier sign-in service, not served): default.
 */
public class UiConfig {
}
