/*
 * A read-only record of a conversation's id, the neighbour's id and name, and the latest message
 * text.
 */
package com.dormevio.zhiyue.android.model.meta.chat;

/**
 * One conversation of the signed-in user with a neighbour: the neighbour and the last message.
 */
public class ChatMeta {

    String id;
    String userId;
    String name;
    String lastMessage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}
