package com.cmic.sso.sdk;

/**
 * Stand-in for the CMCC one-tap SDK's page theme (carrier sign-in service, not served): default.
 */
public class AuthThemeConfig {
}
