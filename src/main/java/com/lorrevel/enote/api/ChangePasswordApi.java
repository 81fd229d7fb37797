/*
 * Builds the parameter map for the password change call: a fixed method name, the number passed in
 * under the userId key and the new password under loginPwd, then handed to the inherited convert
 * helper.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordApi extends BaseApi {
    public static final int TAG = 1000009;

    private static final String KEY_METHOD = "method";
    private static final String KEY_MOBILE = "userId";
    private static final String KEY_PWD = "loginPwd";

    public static Map<String, String> getParams(String number, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.updateUserPwd");
        params.put(KEY_MOBILE, number);
        params.put(KEY_PWD, password);
        return convert(params);
    }
}
