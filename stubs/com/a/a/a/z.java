package com.a.a.a;

import android.app.Activity;

import com.a.a.a.a.n;

/**
 * Stand-in for the tutorial overlay library's builder (stubs/, see README): it gathers the target,
 * texts, listener and style, and a() shows the overlay over the activity.
 */
public class z {
    private final Activity activity;
    private n target;
    private String title;
    private String text;
    private i listener;
    private int style;

    public z(Activity activity) {
        this.activity = activity;
    }

    public z a(n target) {
        this.target = target;
        return this;
    }

    public z a(String title) {
        this.title = title;
        return this;
    }

    public z b(String text) {
        this.text = text;
        return this;
    }

    public z a(i listener) {
        this.listener = listener;
        return this;
    }

    public z a(int style) {
        this.style = style;
        return this;
    }

    public u a() {
        u showcase = new u(activity, target, title, text, style, listener);
        showcase.show();
        return showcase;
    }
}
