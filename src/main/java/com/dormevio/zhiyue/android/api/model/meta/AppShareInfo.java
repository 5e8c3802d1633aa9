/*
 * qrCode is public and read directly, while the share list is reached only through getShares; each
 * is null when not set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/**
 * How the app is shared: its QR code's image and the ways offered to share it.
 */
public class AppShareInfo {

    public static class QrCode {
        public String imageUrl;
    }

    public QrCode qrCode;
    List<SocialShare> shares;

    public List<SocialShare> getShares() {
        return shares;
    }
}
