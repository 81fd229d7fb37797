/*
 * Turns a map of request parameters into one encrypted parameter string by passing it to the JEasy
 * API client with the RSA type and the fixed public key below.
 */
package com.lorrevel.base.http.encrypted;

import java.util.Map;

import net.ycii.jeasy.api.client.EncryptType;
import net.ycii.jeasy.api.client.JEasyApiClient;

/**
 * 用来管理加密的类
 */
public class EncryptManager {

    /**
     * rsa公钥
     */
    public static final String PUBLIC_ENCRYPTED_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwE3O8Xrq8mTbCpKS2QA7CVNsu"
                    + "M6DtXJ1qJp2u+32DAumPNeV1EmeG8LBiw3l1bXh9hwJXWNJylaY+k6+XSyZz/BsG"
                    + "lL+RHMyupAOdRG/c4DkeAWwtjxv9cHdohhYtslmzA9wOvKQbtplZ5f8Ef7lsdxtN"
                    + "GgSM7z2TviXYTFQOYwIDAQAB";

    /**
     * This method only supplies the key and the RSA type, and the result comes wholly from the
     * client library.
     */
    public static String encrypt(Map<String,String> params) {
        return JEasyApiClient.createJEasyRequestEntryParamString(params, EncryptType.RSA,
                PUBLIC_ENCRYPTED_KEY);
    }
}
