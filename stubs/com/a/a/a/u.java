package com.a.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.a.n;

/**
 * Stand-in for the tutorial overlay library's overlay (stubs/, see README): a dark veil over the
 * activity's window with a ring around the target, a title, a text and one button. The button
 * hides the overlay unless a(listener) takes its click over.
 */
public class u extends FrameLayout {
    private final Activity activity;
    private final n target;
    private final i listener;
    private final View ring;
    private final Button button;

    u(Activity activity, n target, String title, String text, int style, i listener) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.listener = listener;
        setBackgroundColor(0xB3000000);

        ring = new View(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(8, Color.YELLOW);
        ring.setBackground(circle);
        ring.setVisibility(INVISIBLE);
        addView(ring, new LayoutParams(0, 0));

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(48, 48, 48, 48);
        for (String line : new String[] {title, text}) {
            if (line != null) {
                TextView view = new TextView(activity, null, 0, style);
                view.setText(line);
                panel.addView(view);
            }
        }
        button = new Button(activity);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                c();
            }
        });
        panel.addView(button);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    void show() {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Log.i("ShowcaseStandIn", "overlay shown");
        if (listener != null) {
            listener.c(this);
        }
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void a(View.OnClickListener clickListener) {
        button.setOnClickListener(clickListener);
    }

    /**
     * Hides the overlay and takes it off the window.
     */
    public void c() {
        setVisibility(GONE);
        ((ViewGroup) getParent()).removeView(this);
        Log.i("ShowcaseStandIn", "overlay hidden");
        if (listener != null) {
            listener.a(this);
            listener.b(this);
        }
    }

    /**
     * Puts the ring around the target where it stands in the window.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View view = target == null ? null : target.view();
        if (view != null) {
            int[] at = new int[2];
            int[] own = new int[2];
            view.getLocationInWindow(at);
            getLocationInWindow(own);
            int x = at[0] - own[0];
            int y = at[1] - own[1];
            ring.layout(x - 16, y - 16, x + view.getWidth() + 16, y + view.getHeight() + 16);
            ring.setVisibility(VISIBLE);
        }
    }
}
