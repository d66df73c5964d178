package com.a.a.a.a;

import android.view.View;

/**
 * Stand-in for the tutorial overlay library's view target (stubs/, see README).
 */
public class n {
    private final View view;

    public n(View view) {
        this.view = view;
    }

    /**
     * The view to mark, or null when there is none.
     */
    public View view() {
        return view;
    }
}
