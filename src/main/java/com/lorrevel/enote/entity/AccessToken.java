/*
 * Holds one token string for Gson parsing. The value lives in a field named userId, so construct
 * reads it from the JSON key "userId", not "token".
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;

public class AccessToken extends BaseModel {

    private static final long serialVersionUID = 1L;
    /**
     * token
     */
    private String userId;

    public String getToken() {
        return userId;
    }

    public void setToken(String token) {
        this.userId = token;
    }

    public static AccessToken construct(String json) {
        return new Gson().fromJson(json, AccessToken.class);
    }

}
