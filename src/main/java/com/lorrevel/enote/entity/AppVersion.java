/*
 * Gson fills version, path and remark from server JSON by matching field names, so renaming a
 * field breaks the mapping; fromJson returns null for empty input and throws on malformed JSON.
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;

/**
 * @Description: 版本信息; an empty path means no update is available.
 */
public class AppVersion extends BaseModel {

    private static final long serialVersionUID = 1L;

    private String version;

    private String path;

    private String remark;

    public static AppVersion fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AppVersion.class);
    }

    public String getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getRemark() {
        return remark;
    }
}
