/*
 * Base for the pages of a frame screen, which are built lazily. showData is the entry point: the
 * first time isInitialized reports false it calls init and then resume(data, true), and afterwards
 * it calls only resume(data, false). Subclasses decide when they count as initialised, and back
 * handling is claimed exactly when they are. rootView tracks contentView and is read again after
 * init and after a stub is inflated.
 */
package com.dormevio.zhiyue.android.view.activity.frame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.presenter.ActivityPresenter;

/**
 * A page of a frame screen: built once by init on its first showing, resumed on every showing.
 */
public abstract class BaseFrameController extends ActivityPresenter {

    protected View rootView;

    public BaseFrameController(Activity activity, View contentView) {
        super(activity, contentView);
        this.rootView = contentView;
    }

    public abstract boolean isInitialized();

    public boolean init(Bundle savedInstanceState, Object param) {
        rootView = contentView;
        return true;
    }

    public abstract void resume(Object param, boolean runFromInit);

    public void refresh() {
    }

    @Override
    public boolean inflateStub(Bundle savedInstanceState, Object intentData) {
        boolean inflated = super.inflateStub(savedInstanceState, intentData);
        // The copy is taken after the superclass inflates, so rootView matches whatever
        // contentView holds once inflation is done.
        rootView = contentView;
        return inflated;
    }

    /** The first showing builds the page; every showing resumes it. */
    @Override
    public void showData(Object data, boolean fuzzyVisit) {
        if (!isInitialized()) {
            // init gets no saved state here, only the shown data as its param, and its return
            // value is ignored.
            init(null, data);
            resume(data, true);
        } else {
            resume(data, false);
        }
    }

    /** A page that was built handles results and back itself. */
    @Override
    public boolean shouldHandleBack() {
        return isInitialized();
    }
}
