package com.dormevio.zhiyue.android.view.activity.community;

/**
 * One choice of the share sheet: its label and the action it runs.
 */
public class CommunityItem {

    final String label;
    final String action;

    public CommunityItem(String label, String action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public String getAction() {
        return action;
    }
}
