/*
 * Pairs the quota answer's string code with the account it returns. Both come from the
 * constructor, no setter changes them, and data is whatever the caller passed, null included.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The answer to the withdrawal quota query: code "0" with the member's account as its data.
 */
public class AccountWithdrawQuotaMeta {

    String code;
    AccountInfoMeta data;

    public AccountWithdrawQuotaMeta(String code, AccountInfoMeta data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public AccountInfoMeta getData() {
        return data;
    }
}
