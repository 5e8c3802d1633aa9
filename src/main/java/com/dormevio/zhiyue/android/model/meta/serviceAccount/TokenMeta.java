/*
 * Holds one token string, set from data and read through getToken only.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

/**
 * The signed-in member's token for the shop's service orders.
 */
public class TokenMeta {

    String token;

    public String getToken() {
        return token;
    }
}
