/*
 * Holds a pair of item layout values fixed at construction, one for user-defined clips and one for
 * the rest. Callers pick the getter according to that distinction.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.model;

/**
 * The item layouts of a navigation style: one for the app's own (user-defined) clips, one for the
 * built-in entries.
 */
public class ItemLayoutConfig {

    private final int userDefinedValue;
    private final int nonUserDefinedValue;

    public ItemLayoutConfig(int userDefinedValue, int nonUserDefinedValue) {
        this.userDefinedValue = userDefinedValue;
        this.nonUserDefinedValue = nonUserDefinedValue;
    }

    public int getUserDefinedValue() {
        return userDefinedValue;
    }

    public int getNonUserDefinedValue() {
        return nonUserDefinedValue;
    }
}
