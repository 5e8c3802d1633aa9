/*
 * Chooses a layout id from an ItemLayoutConfig according to a numeric mode. The config holds two
 * values, one for user-defined clips and one for the rest, and each mode picks between them.
 */
package com.dormevio.zhiyue.android.view.navigation.layout.style;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.layout.model.ItemLayoutConfig;

public class ItemTypeSelector {

    /**
     * Modes 1 to 3 pick a fixed value: 1 gives the non-user-defined value, and 2 and 3 both give
     * the user-defined one. Mode 0, and any unlisted value, lets the clip type decide.
     */
    public static int selectItem(int clipType, int extra, ItemLayoutConfig cmdConfig) {
        int layoutId;
        switch (extra) {
            // default falls through into case 0, so unknown modes such as -1 or 7 behave exactly
            // like mode 0.
            default:
            case 0:
                layoutId = selectDefault(clipType, cmdConfig);
                break;
            case 1:
                layoutId = selectNonUserDefined(clipType, cmdConfig);
                break;
            case 2:
                layoutId = selectUserDefined(clipType, cmdConfig);
                break;
            case 3:
                layoutId = selectSplit(clipType, cmdConfig);
                break;
        }
        return layoutId;
    }

    /**
     * This is the only branch that consults clipType; the other selectors ignore it.
     */
    private static int selectDefault(int clipType, ItemLayoutConfig cmdConfig) {
        return ClipMeta.userDefinedType(clipType) ?
                cmdConfig.getUserDefinedValue() : cmdConfig.getNonUserDefinedValue();
    }

    private static int selectNonUserDefined(int clipType, ItemLayoutConfig cmdConfig) {
        return cmdConfig.getNonUserDefinedValue();
    }

    private static int selectUserDefined(int clipType, ItemLayoutConfig cmdConfig) {
        return cmdConfig.getUserDefinedValue();
    }

    private static int selectSplit(int clipType, ItemLayoutConfig cmdConfig) {
        return cmdConfig.getUserDefinedValue();
    }

}
