/*
 * Builds the parameters for a month's money statistics request: a fixed method name, the current
 * user's id from UserManager and the date string, returned through the inherited convert helper.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class MonthStatisticsApi extends BaseApi {
    public static final int TAG = 8001;

    private static final String METHOD = "esynt.note.getmoneyByMonth";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_CREATE_TIME = "createTime";

    public static Map<String, String> getParams(String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // The date is sent as given, with no parsing or format check here.
        params.put(KEY_CREATE_TIME, date);
        return convert(params);
    }
}
