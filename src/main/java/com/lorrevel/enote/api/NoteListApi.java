/*
 * Builds one page of the current user's note list with a fixed page size of 20; unlike the day and
 * month list builders it sends no date, only method, userId, page and pageSize.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class NoteListApi extends BaseApi {
    /**
     * TAG_DEFAULT and TAG_PAGE separate a first load from a later page in callbacks.
     */
    public static final int TAG_DEFAULT = 2001;
    public static final int TAG_PAGE = 2002;

    private static final String METHOD = "esynt.note.list";
    private static final int SIZE = 20;

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGE_SIZE = "pageSize";

    public static Map<String, String> getParams(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // The page goes out as decimal text, so page 2 becomes "2" beside pageSize "20"; no range
        // check is made, so zero or negative pages pass through.
        params.put(KEY_PAGE, String.valueOf(page));
        params.put(KEY_PAGE_SIZE, String.valueOf(SIZE));
        return convert(params);
    }
}
