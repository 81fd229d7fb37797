/*
 * Builds the registration parameters: the number under loginName, the password under loginPwd and
 * the name under orgName, all put unchanged with the fixed method name and no user id before going
 * through convert.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class RegisterApi extends BaseApi {
    public static final int TAG = 1000009;

    private static final String KEY_METHOD = "method";
    private static final String KEY_MOBILE = "loginName";
    private static final String KEY_PWD = "loginPwd";
    private static final String KEY_NAME = "orgName";

    public static Map<String, String> getParams(String number, String password, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.regist");
        params.put(KEY_MOBILE, number);
        params.put(KEY_PWD, password);
        params.put(KEY_NAME, name);
        return convert(params);
    }
}
