package com.cmic.sso.sdk.activity;

import android.app.Activity;

/**
 * Stand-in for the China Mobile sign-in SDK's (com.cmic.sso.sdk) login page. The library only
 * keeps it and finishes it.
 */
public class LoginAuthActivity extends Activity {
}
