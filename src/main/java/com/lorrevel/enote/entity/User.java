/*
 * A user's profile as the server returns it; fromJson maps JSON keys onto the fields by name and
 * returns null for empty input. No field has a setter, so the only way to change one is to parse
 * new JSON.
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;

/**
 * @Description: 用户
 */
public class User extends BaseModel {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String loginName;

    /**
     * 店铺名称
     */
    private String orgName;

    private String userName;

    private String birthday;

    private String sex;

    private String companyAddress;

    public static User fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, User.class);
    }

    public String getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserName() {
        return userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }
}
