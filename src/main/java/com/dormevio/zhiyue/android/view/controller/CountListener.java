/*
 * Receives a badge count for one id: set when positive, clear otherwise.
 */
package com.dormevio.zhiyue.android.view.controller;

public interface CountListener {
    public void set(int count);

    public void clear();
}
