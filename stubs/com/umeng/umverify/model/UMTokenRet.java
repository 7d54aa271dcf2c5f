// Stand-in for Umeng one-click login's result model, parsed from the listener's JSON.
package com.umeng.umverify.model;

public class UMTokenRet {

    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
