/*
 * Starts the order preview screens and packs or unpacks the extras they exchange. The open methods
 * build an intent for the list, place or product preview activity and start it, for a result where
 * a request code is involved, each with the same slide-in transition. The getters on the receiving
 * side read the same keys back with their own defaults. The keys are case-sensitive and mixed in
 * style, such as orderItemId beside ClipId and CreateTime, so a writer and its getter must use the
 * identical string.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.json.UrlEncoder;
import com.dormevio.zhiyue.android.view.activity.order.OrderListPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacePreviewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderPreviewLauncher {
    /**
     * The result comes back to activity under requestCode; the transition is overridden right
     * after starting so that it applies to this launch.
     */
    public static void openOrderListPreview(Activity activity, String orderItemId, int requestCode) {
        Intent i = new Intent(activity, OrderListPreviewActivity.class);
        i.putExtra("orderItemId", orderItemId);
        activity.startActivityForResult(i, requestCode);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
    }

    /**
     * A null intent means encoding the meta failed and createOrderPlaceMetaIntent has already
     * shown a toast, so nothing is started.
     */
    public static void openOrderPlacePreview(Activity activity, OrderItemMeta orderItemMeta) {
        Intent i = createOrderPlaceMetaIntent(activity, orderItemMeta, false);

        if (i != null) {
            activity.startActivity(i);

            activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
        }
    }

    /**
     * The result is delivered to the fragment under request code 13, and the transition is set on
     * the fragment's host activity, so the fragment must be attached.
     */
    public static void openOrderPlacePreviewFromFragment(Fragment fragment, OrderItemMeta orderItemMeta) {
        Intent i = createOrderPlaceMetaIntent(fragment.getActivity(), orderItemMeta, false);

        if (i != null) {
            fragment.startActivityForResult(i, 13);

            fragment.getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
        }
    }

    /**
     * Has no target component; it carries the item id and like state back as an activity result.
     */
    public static Intent createLikeResultIntent(String orderItemId, Boolean isLiked) {
        Intent i = new Intent();
        i.putExtra("orderItemId", orderItemId);
        i.putExtra("isLiked", isLiked);
        return i;
    }

    public static Intent createOrderPlaceIntent(Context context, String orderTitle, String orderItemId) {
        return createOrderPlaceIntentFull(context, orderTitle, orderItemId, false);
    }

    /**
     * Identifies the item by id and title, whereas createOrderPlaceMetaIntent sends the whole
     * encoded meta under orderItemMeta.
     */
    public static Intent createOrderPlaceIntentFull(Context context, String orderTitle, String orderItemId,
                                                    Boolean isFromLikeList) {
        Intent i = new Intent(context, OrderPlacePreviewActivity.class);
        i.putExtra("orderTitle", orderTitle);
        i.putExtra("orderItemId", orderItemId);
        i.putExtra("isFromLikeList", isFromLikeList);
        return i;
    }

    /**
     * Any exception from encoding shows a toast and returns null, which callers must check before
     * starting the intent.
     */
    public static Intent createOrderPlaceMetaIntent(Context context, OrderItemMeta orderItemMeta, Boolean isFromLikeList) {
        Intent i = new Intent(context, OrderPlacePreviewActivity.class);
        try {
            i.putExtra("orderItemMeta", UrlEncoder.encode(orderItemMeta));
        } catch (Exception e) {
            ToastUtils.showToastRes(context, R.string.shop_json_failed);
            return null;
        }
        i.putExtra("isFromLikeList", isFromLikeList);
        return i;
    }

    /**
     * Starts the product preview for a result and returns true once it has started. createTime is
     * passed to fillOrderExtras before clipId and tagId, which matches that method's parameter
     * order.
     */
    public static boolean openOrderProductPreview(Activity activity,
                                                  String orderItemId, String orderTitle, String orderMemo,
                                                  String ownerName, String ownerPhone, String ownerAddress, String ownerMemo,
                                                  ArrayList<String> selectedFields, ImageDraftImpl imageDraft,
                                                  List<ImageDraftImpl> extraImageDrafts,
                                                  String clipId, String tagId,
                                                  long createTime,
                                                  String openTime, String closeTime, boolean canMessage,
                                                  String lat, String lng, int requestCode) {
        Intent i = new Intent(activity, OrderProductPreviewActivity.class);
        fillOrderExtras(i, orderItemId, orderTitle, orderMemo, ownerName, ownerPhone, ownerAddress, ownerMemo,
                selectedFields, imageDraft, extraImageDrafts, createTime, clipId, tagId, openTime, closeTime, canMessage, lat, lng);

        if (i == null) {
            return false;
        }
        activity.startActivityForResult(i, requestCode);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
        return true;
    }

    public static boolean hasImageId(Intent intent) {
        return intent.hasExtra("ImageId");
    }

    public static String getImageId(Intent i) {
        return i.getStringExtra("ImageId");
    }

    public static boolean hasImageDraft(Intent intent) {
        return intent.hasExtra("ImageDraft");
    }

    /**
     * ExtraImageDraft is written only for a non-empty list, so this check separates launches with
     * extra images from launches without any.
     */
    public static boolean hasExtraImageDraft(Intent intent) {
        return intent.hasExtra("ExtraImageDraft");
    }

    /**
     * Any exception during parsing, for instance from text that is not a valid list, yields a new
     * empty list instead of propagating.
     */
    public static List<ImageDraftImpl> getExtraImageDrafts(Intent i) {
        List<ImageDraftImpl> extraImageDrafts;
        try {
            extraImageDrafts = JsonUtils.parseList(i.getStringExtra("ExtraImageDraft"), ImageDraftImpl.class);
        } catch (Exception e) {
            extraImageDrafts = new ArrayList<ImageDraftImpl>(0);
        }
        return extraImageDrafts;
    }

    /**
     * ImageDraft was stored by putExtra as a Serializable, so it is read back the same way and
     * cast.
     */
    public static ImageDraftImpl getImageDraft(Intent i) {
        ImageDraftImpl imageDraft = (ImageDraftImpl) i.getSerializableExtra("ImageDraft");
        return imageDraft;
    }

    public static String getClipId(Intent i) {
        String clipId = i.getStringExtra("ClipId");
        return clipId;
    }

    public static String getTagId(Intent i) {
        String tagId = i.getStringExtra("TagId");
        return tagId;
    }

    /**
     * Reads the orderItemId key, which is written by the list, place and like-result intents
     * alike.
     */
    public static String getOrderItemId(Intent i) {
        String tagId = i.getStringExtra("orderItemId");
        return tagId;
    }

    /**
     * Returns false when the extra is absent.
     */
    public static Boolean isFromLikeList(Intent i) {
        return i.getBooleanExtra("isFromLikeList", false);
    }

    public static String getOrderItemMeta(Intent i) {
        String orderItemMeta = i.getStringExtra("orderItemMeta");
        return orderItemMeta;
    }

    public static String getOrderTitle(Intent i) {
        String orderTitle = i.getStringExtra("orderTitle");
        return orderTitle;
    }

    public static String getOrderMemo(Intent i) {
        String orderMemo = i.getStringExtra("orderMemo");
        return orderMemo;
    }

    public static String getOwnerName(Intent i) {
        String ownerName = i.getStringExtra("ownerName");
        return ownerName;
    }

    public static String getOwnerPhone(Intent i) {
        String ownerPhone = i.getStringExtra("ownerPhone");
        return ownerPhone;
    }

    public static String getOwnerAddress(Intent i) {
        String ownerAddress = i.getStringExtra("ownerAddress");
        return ownerAddress;
    }

    public static String getOwnerMemo(Intent i) {
        String orderMemo = i.getStringExtra("ownerMemo");
        return orderMemo;
    }

    public static String getOpenTime(Intent i) {
        String data = i.getStringExtra("openTime");
        return data;
    }

    public static String getCloseTime(Intent i) {
        String data = i.getStringExtra("closeTime");
        return data;
    }

    /**
     * Returns -1 when no CreateTime was written.
     */
    public static long getCreateTime(Intent i) {
        long createTime = i.getLongExtra("CreateTime", -1);
        return createTime;
    }

    /**
     * Defaults to true, so an intent without the extra allows messages.
     */
    public static boolean isCanMessage(Intent i) {
        boolean canMessage = i.getBooleanExtra("canMessage", true);
        return canMessage;
    }

    public static String getLat(Intent i) {
        String data = i.getStringExtra("lat");
        return data;
    }

    public static String getLng(Intent i) {
        String data = i.getStringExtra("lng");
        return data;
    }

    /**
     * Writes each field as its own extra under the keys the getters above read. Null values are
     * still written, so hasImageDraft reports true even for a null draft.
     */
    private static void fillOrderExtras(Intent i, String orderItemId, String orderTitle, String orderMemo, String ownerName,
                                        String ownerPhone, String ownerAddress, String ownerMemo,
                                        ArrayList<String> selectedFields,
                                        ImageDraftImpl imageDraft, List<ImageDraftImpl> extraImageDrafts, long createTime,
                                        String clipId, String tagId, String openTime, String closeTime, boolean canMessage, String lat, String lng) {
        i.putExtra("orderItemId", orderItemId);
        i.putExtra("ownerPhone", ownerPhone);
        i.putExtra("orderTitle", orderTitle);
        i.putExtra("orderMemo", orderMemo);
        i.putExtra("ownerName", ownerName);
        i.putExtra("ownerPhone", ownerPhone);
        i.putExtra("ownerAddress", ownerAddress);
        i.putExtra("ownerMemo", ownerMemo);
        i.putStringArrayListExtra("selectedFields", selectedFields);
        i.putExtra("ImageDraft", imageDraft);

        // The extra image list is encoded into one string only when it has entries; if encoding
        // throws, the extra is left out and the launch still proceeds.
        if (extraImageDrafts != null && extraImageDrafts.size() > 0) {
            try {
                i.putExtra("ExtraImageDraft", UrlEncoder.encode(extraImageDrafts));
            } catch (Exception e) {
                e.getMessage();
            }
        }

        i.putExtra("ClipId", clipId);
        i.putExtra("TagId", tagId);

        i.putExtra("CreateTime", createTime);

        i.putExtra("openTime", openTime);
        i.putExtra("closeTime", closeTime);

        i.putExtra("canMessage", canMessage);

        i.putExtra("lat", lat);
        i.putExtra("lng", lng);
    }
}
