/*
 * Stand-in for the obfuscated row holder of cn.bingoogolapple's BGAAdapter library
 * (not served): holds a row's view. Only the members the app calls.
 */
package cn.bingoogolapple.a.a;

import android.view.View;

public class n {
    protected final View itemView;

    public n(View itemView) {
        this.itemView = itemView;
    }
}
