/*
 * Receives analytics calls from across the app. Every hook has an empty body except trackFeed and
 * trackFeedItem, which append one five-string record to the shared feedEvents list. Records stay
 * in call order, and nothing in this class removes them.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Analytics hooks called from clicks and results. They return nothing; only the feed events are kept (feedEvents).
 * The event forms take the event objects that the request and link builders make.
 */
public class TrackUtils {

    /** Groups of tracked user actions. */
    public enum ActionGroup {
        GRAB
    }

    /** Tracked user actions. */
    public enum ActionType {
        WITHDRAW
    }

    /**
     * The feed events (feed id, position, item type, item id, action: "1" shown, "2" clicked) kept
     * for the statistics upload, oldest first; there is no statistics service here to send them to.
     */
    public static final java.util.List<String[]> feedEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Accepts any object and does nothing with it. The same holds for the other Object forms
     * below.
     */
    public static void track(Object event) {
    }

    public static void track(ActionGroup group, ActionType type) {
    }

    public static void track(String type, String serialNum, String entranceId, String goodId,
            String actionId) {
    }

    public static void trackProductAction(String type, String serialNum, String entranceId,
            String goodId, String actionId) {
    }

    public static void trackEvent(Object event) {
    }

    public static void logEvent(Object event) {
    }

    public static void trackLink(Object link) {
    }

    public static void trackRead(Object link) {
    }

    public static void trackScreen(Object screen) {
    }

    public static void sendRequest(Object request) {
    }

    public static void trackFeed(String feedId, String position, String itemType, String itemId,
            String action) {
        // The copy-on-write list lets readers iterate while clicks add records from any thread, at
        // the cost of copying the array on each add. The array order is feedId, position,
        // itemType, itemId, action.
        feedEvents.add(new String[] {feedId, position, itemType, itemId, action});
    }

    public static void trackFeedItem(String feedId, String position, String itemType, String itemId,
            String action) {
        // Stores the same five values in the same order as trackFeed, so records from the two
        // methods cannot be told apart in feedEvents.
        feedEvents.add(new String[] {feedId, position, itemType, itemId, action});
    }

    public static void trackFeedClick(String feedId, String position, String itemType,
            String itemId, String action) {
    }
}
