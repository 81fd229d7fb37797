/*
 * Builds the parameters for reading the current user's profile, made up only of the fixed method
 * name and the user id returned by UserManager when getParams is called.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class UserShowApi extends BaseApi {
    public static final int TAG = 21001;

    private static final String METHOD = "esynt.user.info";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";

    public static Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        return convert(params);
    }
}
