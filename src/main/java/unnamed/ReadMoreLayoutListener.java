/*
 * One-shot global-layout callback. On the first layout pass it unregisters itself, then runs
 * ReadMoreTextView's static a() and the view's c(), once the view has been measured.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.borjabravo.readmoretextview.ReadMoreTextView;

public class ReadMoreLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextView textView;

    public ReadMoreLayoutListener(
            ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        textView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        ReadMoreTextView.a(textView);
        textView.c();
    }
}
