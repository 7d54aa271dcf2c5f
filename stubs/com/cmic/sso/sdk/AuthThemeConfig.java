package com.cmic.sso.sdk;

/**
 * Stand-in for the China Mobile sign-in SDK's (com.cmic.sso.sdk) look of its login page. The
 * library only hands it on, so it holds nothing.
 */
public class AuthThemeConfig {
}
