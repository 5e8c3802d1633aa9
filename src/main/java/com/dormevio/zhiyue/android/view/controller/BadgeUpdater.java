/*
 * Builds and sends the badge broadcast for a BadgeType, and reads its count and typeId extras back
 * on the receiving side. Each type has its own action string.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class BadgeUpdater {
    private static final String PREFIX = "post";

    public enum BadgeType {
        //草稿箱
        draft
    }

    public static String getUpdateAction(BadgeType type) {
        // For draft the action is "post.intent.action.BadgeUpdateService_draft".
        return PREFIX + "." + "intent.action.BadgeUpdateService_" + type.name();
    }

    /**
     * 发送更新数字的广播
     */
    public static void sendBadge(Context context, int count, BadgeType type) {
        sendBadge(context, count, type, null);
    }

    /**
     * 发送更新数字的广播
     */
    public static void sendBadge(Context context, int count, BadgeType type,
                                 String id) {
        Intent intent = new Intent(getUpdateAction(type));
        intent.putExtra("count", count);
        // 有id则设置，否则设置为"-1"
        if (StringUtils.isBlank(id)) {
            // A null or blank id is sent as "-1", so listeners registered under "-1" receive the
            // updates sent without an id.
            intent.putExtra("typeId", "-1");
        } else {
            intent.putExtra("typeId", id);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 获取通知数字
     */
    public static int getCount(Intent intent) {
        return intent.getIntExtra("count", 0);
    }

    /**
     * 获取typeId
     */
    public static String getTypeId(Intent intent) {
        // Returns null when the extra is absent; the registry then reports no listeners.
        return intent.getStringExtra("typeId");
    }
}
