/*
 * Holds the member's withdrawal account as the server sends it, with the answer's code and
 * message. Only the code and the card number have setters; the name, bank and amounts stay as
 * loaded.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The member's bank card account and balance, with the answer's code ("0" when it was found or
 * saved) and message.
 */
public class AccountInfoMeta {

    /**
     * code is a string, so test it with equals("0") rather than ==.
     */
    String code;
    String message;
    String id;
    String name;
    String account;
    String certId;
    BankInfoMeta bank;
    String bankName;
    /**
     * amount and minAmount are floats, and a withdrawal fits the limit only when amount is at
     * least minAmount, for example 12.5 against 10. Float values are not exact for cents, so a
     * comparison right at the limit can go either way.
     */
    float amount;
    float minAmount;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    /** The card owner's name. */
    public String getName() {
        return name;
    }

    /** The card number. */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCertId() {
        return certId;
    }

    public BankInfoMeta getBank() {
        return bank;
    }

    public String getBankName() {
        return bankName;
    }

    /** The balance, in yuan. */
    public float getAmount() {
        return amount;
    }

    /** The smallest balance that may be withdrawn, in yuan. */
    public float getMinAmount() {
        return minAmount;
    }
}
