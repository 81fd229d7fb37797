/*
 * Builds the parameters that ask for a code in the forgotten-password flow, sending only a fixed
 * method name and the number passed in under the loginName key.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class ForgetGetCodeApi extends BaseApi {
    public static final int TAG = 1000019;

    private static final String KEY_METHOD = "method";
    private static final String KEY_MOBILE = "loginName";

    public static Map<String, String> getParams(String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.getUpdateCodeByUpdatePwd");
        params.put(KEY_MOBILE, number);
        return convert(params);
    }
}
