/*
 * Holds a string code, a message and an untyped extras map, all read through getters. Values taken
 * from data have to be cast by whoever reads them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

/**
 * The server's answer to a ding ("push to the top") request: code "0" is success (a stored
 * record without a code counts as done), message is shown, data holds extras such as "url".
 */
public class VoDingActionResult {

    String code = "0";
    String message;
    Map<String, Object> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
