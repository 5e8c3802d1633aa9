/*
 * Immutable value for one share target: a display name, a drawable resource id and an optional
 * target package, all set once in the constructor.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * A place content can be shared to: its name and icon in the share sheet, and the package of the
 * app that receives it (null lets the user pick one).
 */
public class ShareChannel {

    final String name;
    final int icon;
    final String packageName;

    public ShareChannel(String name, int icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Null means the send intent is not limited to one package.
     */
    public String getPackageName() {
        return packageName;
    }
}
