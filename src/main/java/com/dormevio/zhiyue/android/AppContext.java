/*
 * Pairs an app's model with the context of the app hosting it, and carries a finished flag.
 * Nothing in this class clears that flag once finish has set it. onTerminate signs the model's
 * user out.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * One app running in the process: its model, and the app hosting it (null for the app the
 * process was started as).
 */
public class AppContext {

    private final ZhiyueModel zhiyueModel;
    private final AppContext parent;
    /**
     * Starts false; once finish sets it, isFinished reports true for the rest of this object's
     * life.
     */
    private boolean finished;

    public AppContext(ZhiyueModel zhiyueModel, AppContext parent) {
        this.zhiyueModel = zhiyueModel;
        this.parent = parent;
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }

    public AppContext getParent() {
        return parent;
    }

    /** Called when the hosted app is left: it stops using its model. */
    public void onTerminate() {
        zhiyueModel.getUserManager().setUser(null);
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }
}
