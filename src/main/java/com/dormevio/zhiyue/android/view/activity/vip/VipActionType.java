/*
 * Chooses the step flow that VipStepsActivity.start runs from the login screen: register or reset.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * What a phone verified in the step flow is for: registering, resetting the account's sign-in or
 * signing in.
 */
public enum VipActionType {
    REGISTE, RESET, LOGIN
}
