/*
 * Builds the parameters for the month's top goods request, sending the same three keys as the
 * monthly statistics builder, method, userId and createTime, with only the method name differing.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class MonthTop5Api extends BaseApi {
    public static final int TAG = 9001;

    private static final String METHOD = "esynt.note.getTopGoods";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_CREATE_TIME = "createTime";

    public static Map<String, String> getParams(String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // createTime carries the caller's date unchanged.
        params.put(KEY_CREATE_TIME, date);
        return convert(params);
    }
}
