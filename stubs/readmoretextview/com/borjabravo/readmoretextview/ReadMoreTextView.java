/*
 * Unlike the library, this stub ignores the XML trim attributes and toggles the text on a tap
 * anywhere in the view.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stands in for the ReadMoreTextView library (com.borjabravo:readmoretextview), which is not served:
 * a text view that shows the first part of a long text followed by "Read more"; a tap shows the
 * whole text.
 */
public class ReadMoreTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int TRIM_LENGTH = 240;
    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        super.setText(shown(), type);
    }

    private CharSequence shown() {
        if (fullText == null || expanded || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        return fullText.subSequence(0, TRIM_LENGTH) + "... Read more";
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        super.setText(shown(), BufferType.NORMAL);
    }
}
