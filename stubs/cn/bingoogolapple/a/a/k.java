/*
 * Stand-in for the obfuscated row-click listener of cn.bingoogolapple's BGAAdapter library
 * (not served): told which row of the adapter was tapped.
 */
package cn.bingoogolapple.a.a;

import android.view.View;
import android.view.ViewGroup;

public interface k {
    void c(ViewGroup parent, View itemView, int position);
}
