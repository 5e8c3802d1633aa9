/*
 * Holds the editor so the leave dialog and its button listeners can act on its draft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

/**
 * What the editor's leave dialog acts on: the editor, whose draft it saves or publishes.
 */
class TougaoAutoSaveActions {

    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveActions(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }
}
