/*
 * Collects a banner's title, text, colour, duration and dismissability, and show() adds the banner
 * to the top of the decor view. The library's alert hides itself after its duration once shown,
 * but this banner stays until present() starts the timer or a tap removes it.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Alerter library (not served here): a coloured banner with a title and a text,
 * laid over the top of the activity's window and taken away after its duration or on a tap when it
 * is dismissable.
 */
public class Alerter {
    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private long duration = 3000;
    private boolean dismissable = true;
    private int backgroundColorRes = android.R.color.holo_blue_bright;
    private LinearLayout alert;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    /** Builds the banner and lays it over the activity's content. */
    public Alerter show() {
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setBackgroundColor(activity.getResources().getColor(backgroundColorRes, activity.getTheme()));
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        alert.setPadding(padding, padding, padding, padding);
        for (CharSequence line : new CharSequence[]{title, text}) {
            if (line != null && line.length() > 0) {
                TextView view = new TextView(activity);
                view.setTextColor(0xFFFFFFFF);
                view.setText(line);
                alert.addView(view);
            }
        }
        if (dismissable) {
            alert.setOnClickListener(v -> hide());
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    /** Starts the banner's timer: it goes away when its duration has passed. */
    public void present() {
        if (alert != null) {
            alert.postDelayed(this::hide, duration);
        }
    }

    private void hide() {
        if (alert != null && alert.getParent() instanceof ViewGroup) {
            ((ViewGroup) alert.getParent()).removeView(alert);
        }
    }
}
