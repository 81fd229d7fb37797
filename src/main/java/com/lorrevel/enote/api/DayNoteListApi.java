package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one page of notes for a selected date, 20 per page; TAG_DEFAULT and TAG_PAGE let the
 * caller tell a first load from a later page.
 */
public class DayNoteListApi extends BaseApi {
    public static final int TAG_DEFAULT = 14001;
    public static final int TAG_PAGE = 14002;

    private static final String METHOD = "esynt.note.getListBySelectDate";
    private static final int SIZE = 20;

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGE_SIZE = "pageSize";
    private static final String KEY_CREATE_TIME = "createTime";

    public static Map<String, String> getParams(String date, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        // The user id comes from the current UserManager session, so this must be called only
        // after login.
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        params.put(KEY_PAGE, String.valueOf(page));
        params.put(KEY_PAGE_SIZE, String.valueOf(SIZE));
        params.put(KEY_CREATE_TIME, date);
        return convert(params);
    }
}
