// Stand-in for LoopViewLayout (not served here): told which item has come to the front.
package com.dalong.library.listener;

import android.view.View;

public interface OnItemSelectedListener {
    void selected(int position, View view);
}
