package com.lorrevel.base.http.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The response envelope {"code", "message", "data"}; code 0 means success.
 */
public class ApiResult {

    private int mCode;
    private String mMessage;
    private String mData;

    /**
     * Throws when the body is not such an object. data comes back as JSON text (object, array,
     * number), as the content of a JSON string, or as null.
     */
    public static ApiResult parse(String body) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        ApiResult result = new ApiResult();
        result.mCode = json.get("code").getAsInt();
        result.mMessage = toText(json.get("message"));
        result.mData = toText(json.get("data"));
        return result;
    }

    private static String toText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        return element.toString();
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getData() {
        return mData;
    }
}
