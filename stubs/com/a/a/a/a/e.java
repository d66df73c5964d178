package com.a.a.a.a;

/**
 * Stand-in for the tutorial overlay library's action bar item types (stubs/, see README).
 */
public enum e {
    HOME(android.R.id.home);

    final int viewId;

    e(int viewId) {
        this.viewId = viewId;
    }
}
