package com.dormevio.zhiyue.android.view.widget;

/**
 * The app's dialogs.
 */
public class DialogHelper {

    /** Told when a dialog has closed. */
    public interface DismissListener {
        void onDialogDismissed();
    }
}
