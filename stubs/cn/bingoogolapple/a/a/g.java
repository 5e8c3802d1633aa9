/*
 * Stand-in for the obfuscated child-click listener of cn.bingoogolapple's BGAAdapter library
 * (not served): told which view inside which row was tapped.
 */
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface g {
    void a(ViewGroup parent, View childView, int position);
}
