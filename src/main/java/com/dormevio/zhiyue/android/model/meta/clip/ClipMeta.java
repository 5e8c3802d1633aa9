/*
 * Holds a clip's server record and answers what the screens ask of it: which sub-column kind its
 * sub number maps to, whether it is a shop or product clip, what label the footer shows, which tag
 * comes first, and whether its column type is user-defined. Several getters are aliases: getType
 * reads columnType, getClipId reads id, and getFirstTagR repeats getFirstTag.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;
import java.util.Map;

/**
 * A clip (column) of the app: a feed, a service or a footer entry, as the server sends it.
 */
public class ClipMeta {

    /** The clip's sub-column kind; the sub number picks one. */
    public enum SubType {
        /**
         * Order matters, because toSubType picks a constant by its position; inserting or moving a
         * constant remaps every stored sub number.
         */
        NO_SUB, ORDER, SP, COUPON, PRODUCT, GROUP, NEW_PRODUCT
    }

    /** A tag that filters the clip's feed. */
    public static class Tag {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    String id;
    String name;
    int columnType;
    int sub;
    String template;
    boolean lbs;
    boolean fix;
    boolean center;
    String htext;
    String checkIcon;
    String unCheckIcon;
    int newCount;
    String itemId;
    String url;
    int contrib;
    boolean noneAll;
    String sort;
    List<Tag> tags;
    Map<String, String> params;
    int editable;
    String note;

    public static SubType toSubType(int sub) {
        // Out-of-range numbers fall back instead of throwing: sub 1 gives ORDER, 6 gives
        // NEW_PRODUCT, and 7 or -1 give NO_SUB.
        return sub >= 0 && sub < SubType.values().length ? SubType.values()[sub] : SubType.NO_SUB;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColumnType() {
        return columnType;
    }

    public int getSub() {
        return sub;
    }

    public String getTemplate() {
        return template;
    }

    public boolean isLbs() {
        return lbs;
    }

    public boolean isFix() {
        return fix;
    }

    public boolean isCenter() {
        return center;
    }

    /** The footer label: the short text, or the name when there is none. */
    public String getHtext() {
        // An empty short text counts as missing, so htext "" with name "News" gives "News".
        return htext == null || htext.length() == 0 ? name : htext;
    }

    public String getCheckIcon() {
        return checkIcon;
    }

    public String getUnCheckIcon() {
        return unCheckIcon;
    }

    /** How many new items the clip has since it was last opened. */
    public int getNewCount() {
        return newCount;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** 1 when members may post to the clip. */
    public int getContrib() {
        return contrib;
    }

    /** True when the clip's tag strip has no "all" entry. */
    public boolean isNoneAll() {
        return noneAll;
    }

    public String getSort() {
        return sort;
    }

    /** A shop clip lists order items. */
    public boolean isShop() {
        return toSubType(sub) == SubType.ORDER;
    }

    public boolean isProduct() {
        // Two sub numbers qualify: 4 (PRODUCT) and 6 (NEW_PRODUCT).
        return toSubType(sub) == SubType.PRODUCT || toSubType(sub) == SubType.NEW_PRODUCT;
    }

    /** The id of the first tag, or null for a clip without tags. */
    public String getFirstTag() {
        // Both a null and an empty tag list give null; otherwise the result is the first entry's
        // id, which may itself be null.
        return tags == null || tags.isEmpty() ? null : tags.get(0).getId();
    }

    /** The id of the item the clip stands for (a plugin, page or local entry). */
    public String getItemId() {
        return itemId;
    }

    /** The address a plugin or page clip opens. */
    public String getUrl() {
        return url;
    }

    /** The first tag's id under the name the navigation reads it by. */
    public String getFirstTagR() {
        return getFirstTag();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /** The type is the column type. */
    public void setType(int type) {
        // Writes the same field that getColumnType and getType read.
        this.columnType = type;
    }

    /** Whether a clip of this column type is one of the app's own columns, not a built-in entry. */
    public static boolean userDefinedType(int columnType) {
        // Column types 2 to 7, 10, 11 and 17 count as built-in. Every other number, including 0
        // and negatives, counts as user-defined.
        switch (columnType) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 17:
                return false;
            default:
                return true;
        }
    }

    /** The type is the column type. */
    public int getType() {
        return columnType;
    }

    /** 1 when members may post to the clip. */
    public int getEditable() {
        return editable;
    }

    /**
     * Another name for the id field; getId returns the same value.
     */
    public String getClipId() {
        return id;
    }

    /** The note that goes with a post to the clip. */
    public String getNote() {
        return note;
    }
}
