/*
 * Builds one page of a name search, sending the search text under likeName with the page number
 * and a fixed page size of 30; no user id is added.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class SearchApi extends BaseApi {
    public static final int TAG = 16001;

    private static final int SIZE = 30;

    private static final String KEY_METHOD = "method";
    private static final String KEY_LIKE = "likeName";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGE_SIZE = "pageSize";

    public static Map<String, String> getParams(String key, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.note.commodityList");
        // The key is put as given, so an empty string is sent as an empty likeName.
        params.put(KEY_LIKE, key);
        params.put(KEY_PAGE, String.valueOf(page));
        params.put(KEY_PAGE_SIZE, String.valueOf(SIZE));
        return convert(params);
    }
}
