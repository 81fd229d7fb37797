package com.lorrevel.base.http.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API parameter builders.
 */
public class BaseApi {

    /**
     * Returns the same entries without the null values (a form body cannot carry null); nothing is
     * encrypted.
     */
    protected static Map<String, String> convert(HashMap<String, String> params) {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}
