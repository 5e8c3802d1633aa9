/*
 * Holds the answer to removing a shop item, built by one of two constructors: one with a result
 * and a message, one for the payout case with the owner's account details.
 */
package com.dormevio.zhiyue.android.model.meta.order;

/**
 * The server's answer to removing a shop item: result "0" when it is gone, "1" when its balance
 * is still to be paid out (with the owner's account it goes to), else a message.
 */
public class OrderRemoveMeta {

    /**
     * result is text, so compare it with equals("0") or equals("1"), not ==.
     */
    String result;
    String message;
    String accountNo;
    String name;
    String amount;
    String bankName;

    public OrderRemoveMeta(String result, String message) {
        this.result = result;
        this.message = message;
    }

    public OrderRemoveMeta(String result, String accountNo, String name, String amount, String bankName) {
        // Chains to the first constructor with a null message, so a payout answer carries no
        // message. The account fields are set only here; the short form leaves them null.
        this(result, null);
        this.accountNo = accountNo;
        this.name = name;
        this.amount = amount;
        this.bankName = bankName;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
    }
}
