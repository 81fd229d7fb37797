/*
 * Builds the request for a registration code, sending the number under loginName with the fixed
 * method name; it matches the forgotten-password code builder except for that method name.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class RegisterGetCodeApi extends BaseApi {
    public static final int TAG = 1000009;

    private static final String KEY_METHOD = "method";
    private static final String KEY_MOBILE = "loginName";

    public static Map<String, String> getParams(String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.registcode");
        params.put(KEY_MOBILE, number);
        return convert(params);
    }
}
