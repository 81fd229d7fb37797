/*
 * Builds one page of a month's note details for the current user, fixing the page size at 30 and
 * passing the page number and the date string through as text.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class MonthDetailApi extends BaseApi {
    public static final int TAG_PAGE = 10001;

    private static final String METHOD = "esynt.note.getNoteInfoByMonths";
    /**
     * Sent as pageSize beside the caller's page number, so page 3 goes out as "3" with pageSize
     * "30"; no range check is made on the page.
     */
    private static final int SIZE = 30;

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_CREATE_TIME = "createTime";

    public static Map<String, String> getParams(String date, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        params.put(KEY_PAGE, String.valueOf(page));
        params.put(KEY_PAGE_SIZE, String.valueOf(SIZE));
        params.put(KEY_CREATE_TIME, date);
        return convert(params);
    }
}
