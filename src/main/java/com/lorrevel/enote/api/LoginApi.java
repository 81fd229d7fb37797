/*
 * Builds the login parameters from an account and a password, both put unchanged under loginName
 * and loginPwd, with the fixed method name and, unlike the note builders, no user id taken from
 * UserManager.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class LoginApi extends BaseApi {
    public static final int TAG = 1000001;

    private static final String KEY_METHOD = "method";
    private static final String KEY_LOGIN_NAME = "loginName";
    private static final String KEY_LOGIN_PASSWORD = "loginPwd";

    public static Map<String, String> getParams(String account, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.login");
        params.put(KEY_LOGIN_NAME, account);
        params.put(KEY_LOGIN_PASSWORD, password);
        return convert(params);
    }
}
