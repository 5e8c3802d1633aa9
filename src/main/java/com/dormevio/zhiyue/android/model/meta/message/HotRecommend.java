/*
 * Carries only the sending member's id, with no setter.
 */
package com.dormevio.zhiyue.android.model.meta.message;

/**
 * A recommendation carried by a message: the member who sent it.
 */
public class HotRecommend {

    String sendUserId;

    public String getSendUserId() {
        return sendUserId;
    }
}
