package com.a.a.a.a;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the tutorial overlay library's action bar target (stubs/, see README): it marks the
 * action bar's item of the given type, looked up when the overlay is laid out. Where the bar has
 * no such item (a toolbar bar shows no home button unless asked), it marks the bar's first item.
 */
public class c extends n {
    private final Activity activity;
    private final e item;

    public c(Activity activity, e item) {
        super(null);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public View view() {
        View decor = activity.getWindow().getDecorView();
        View found = decor.findViewById(item.viewId);
        View bar = decor.findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        if (found == null && bar instanceof ViewGroup && ((ViewGroup) bar).getChildCount() > 0) {
            found = ((ViewGroup) bar).getChildAt(0);
        }
        return found;
    }
}
