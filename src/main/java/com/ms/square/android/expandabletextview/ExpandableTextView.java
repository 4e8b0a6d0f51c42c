package com.ms.square.android.expandabletextview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.root.cerra_rewards.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Uses the theme-aware lookup on API 21 and later; older platforms only have the overload
     * without a theme.
     */
    @TargetApi(21)
    public static Drawable a(Context context, int id) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= 21) {
            return resources.getDrawable(id, context.getTheme());
        }
        return resources.getDrawable(id);
    }

    // The maximum number of lines to show in the collapsed state
    public int l;

    // The measured height of this view when it has collapsed.
    public int j;

    // The height of the TextView when in its fully expanded state.
    public int k;

    /**
     * Alpha value to start from when animating the TextView.
     */
    public float q;

    // The TextView holding the expandable text
    public TextView f;

    // The button toggling between the collapsed and expanded states
    public ImageButton g;

    // Drawable shown on the button while collapsed
    public Drawable n;

    // Drawable shown on the button while expanded
    public Drawable o;

    // Whether the text is currently collapsed
    public boolean i = true;

    /**
     * Indicates whether the View is currently animating between collapsed and expanded
     * states.
     */
    public boolean r;

    /**
     * Duration of the animation between collapsed and expanded states.
     */
    public int p;

    /**
     * Difference between the height of this view and the height of the TextView
     * while collapsed.
     */
    public int m;

    /**
     * Interface definition for a callback to be invoked on every expand/collapse
     */
    public interface d {
        void a(TextView textView, boolean isExpanded);
    }

    /**
     * Callback to be invoked on every expand/collapse
     */
    public d s;

    /**
     * Marks if the ExpandableTextView needs to be remeasured
     */
    public boolean h;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Defaults when the attribute is absent: 8 collapsed lines, 300 ms animation, starting
        // alpha 0.7.
        l = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        p = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        q = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, 0.7f);
        n = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        o = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

        // Fall back to bundled icons so both button states always have a drawable.
        if (n == null) {
            n = a(getContext(), R.drawable.ic_expand_small_holo_light);
        }

        if (o == null) {
            o = a(getContext(), R.drawable.ic_collapse_small_holo_light);
        }

        // All attributes must be read before recycling the TypedArray.
        typedArray.recycle();

        setOrientation(VERTICAL);
        // Stays hidden until setText receives non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * Returns an empty string before inflation has found the TextView.
     */
    public CharSequence getText() {
        if (f == null) {
            return "";
        }
        return f.getText();
    }

    @Override
    public void onClick(View view) {
        // Clicks on the text land here too; they are ignored while the text fits and the button is
        // hidden.
        if (g.getVisibility() != View.VISIBLE) {
            return;
        }
        // toggle the collapsed state
        i = !i;
        g.setImageDrawable(i ? n : o);
        r = true;

        Animation animation;
        // Collapsing returns to the height saved when last measured collapsed. Expanding adds the
        // hidden part of the text: view 300, text 250, full text k 600 gives 650.
        if (i) {
            animation = new c(this, getHeight(), j);
        } else {
            animation = new c(
                    this,
                    getHeight(),
                    getHeight() + k - f.getHeight()
            );
        }
        // Keeps the final height instead of snapping back when the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                f.setAlpha(q);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                r = false;
                if (s != null) {
                    // i is true when collapsed, so the listener receives true once expanded.
                    s.a(f, !i);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Cancels any running animation so a repeated click restarts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void onFinishInflate() {
        f = (TextView) findViewById(R.id.expandable_text);
        f.setOnClickListener(this);

        g = (ImageButton) findViewById(R.id.expand_collapse);
        g.setImageDrawable(i ? n : o);
        g.setOnClickListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While an animation is pending disallow all touch events from propagating up the
        // View hierarchy.
        return r;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the TextView is collapsed we limit how much space it takes up by
        // limiting the lines
        if (h && getVisibility() != GONE) {
            // Reset so the double measure runs only once after each setText.
            h = false;

            // Measure with the button hidden and no line limit to learn the full line count.
            g.setVisibility(GONE);
            f.setMaxLines(Integer.MAX_VALUE);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // If the number of lines in the TextView <= l there's no need for
            // the button to appear so we can just stop here.
            if (f.getLineCount() <= l) {
                // Text fits: the button stays GONE and the text keeps no line limit.
                return;
            }

            Layout layout = f.getLayout();
            // The top of the line after the last is the bottom of the text; padding is added so k
            // compares with the TextView's own height.
            int actualHeight = layout.getLineTop(f.getLineCount())
                    + f.getCompoundPaddingTop()
                    + f.getCompoundPaddingBottom();
            k = actualHeight;

            if (i) {
                f.setMaxLines(l);
            }
            g.setVisibility(View.VISIBLE);

            // Remeasure with the line limit and the visible button so the collapsed height
            // includes both.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (i) {
                // Gets the margin between the TextView's bottom and the ViewGroup's bottom
                f.post(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the margin in a member variable to be used in the animation.
                        m = getHeight() - f.getHeight();
                    }
                });
                // Saved only while collapsed; text set while expanded leaves the previous value.
                j = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Sets the listener to be called when the View is either expanded or
     * collapsed.
     * 
     * @param listener
     *            The {@link ExpandableTextView.d}
     */
    public void setOnExpandStateChangeListener(d listener) {
        this.s = listener;
    }

    /**
     * Animates the height of a view between two values.
     */
    public class c extends Animation {
        // The beginning height
        public final int g;
        // The ending height
        public final int h;
        // The view to animate the height change for
        public final View f;

        public c(View f, int g, int h) {
            this.f = f;
            this.g = g;
            this.h = h;
            setDuration(ExpandableTextView.this.p);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation, e.g. from 200 to 600 at time 0.5 gives 400.
            int newHeight =  (int) (g + (h - g) * interpolatedTime);
            // The TextView's limit trails the view height by the saved margin m, revealing or
            // clipping text as it changes.
            ExpandableTextView.this.f.setMaxHeight(newHeight - m);
            // Alpha ramps from q to 1; skipped when q already equals 1.
            if (Float.compare(q, 1.0f) != 0) {
                ExpandableTextView.this.f.setAlpha(q + interpolatedTime * (1.0f - q));
            }
            // Sets the animated view's layout height directly; requestLayout applies it on each
            // frame.
            f.getLayoutParams().height = newHeight;
            f.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical stacking of text and button is supported; the constructor sets VERTICAL.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(CharSequence text) {
        // Forces the next onMeasure to recount lines and decide on the button.
        h = true;
        // Requires onFinishInflate to have run, otherwise f is null.
        f.setText(text);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

}
