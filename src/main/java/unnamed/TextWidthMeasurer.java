/*
 * Measures and caches the width of a string drawn with an anti-aliased TextPaint. The dirty flag
 * decides whether measureTextWidth measures again or returns the cached width. setFont applies a
 * new TypefaceSpec to the paint and sets the flag, and the font callback sets it again when a font
 * arrives late or fails to load. A listener held only through a weak reference is told to
 * invalidate after these changes, so the measurer never keeps it alive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextWidthMeasurer {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public float textWidth = 0.0f;
    public boolean dirty = true;
    public TypefaceSpec font = null;
    /**
     * Read with get() on every use, because the listener may already have been collected, which
     * makes get() return null.
     */
    public WeakReference<TextStateListener> listenerRef = new WeakReference<>(null);
    public final FontCallback fontCallback = new FontCallback() {
        @Override
        public final void onFontRetrieved(Typeface typeface, boolean z) {
            // When the boolean argument is true the callback neither marks the width stale nor
            // notifies the listener.
            if (z) {
                return;
            }
            TextWidthMeasurer.this.dirty = true;
            TextStateListener textStateListener = TextWidthMeasurer.this.listenerRef.get();
            if (textStateListener != null) {
                textStateListener.invalidateState();
            }
        }

        @Override
        public final void onFontRetrievalFailed(int i) {
            // A failed load also marks the width stale, since the paint may now be using a
            // different typeface than the one it was measured with.
            TextWidthMeasurer.this.dirty = true;
            TextStateListener textStateListener = TextWidthMeasurer.this.listenerRef.get();
            if (textStateListener != null) {
                textStateListener.invalidateState();
            }
        }
    };

    public interface TextStateListener {
        void invalidateState();

        int[] getState();

        boolean onStateChange(int[] state);
    }

    public TextWidthMeasurer(TextStateListener textStateListener) {
        this.listenerRef = new WeakReference<>(textStateListener);
    }

    /**
     * While the cache is valid the argument is ignored: after measuring null (width 0.0), a later
     * call with "abc" still returns 0.0 until something sets dirty again, so callers must mark the
     * cache dirty when the text changes.
     */
    public float measureTextWidth(String str) {
        float f;
        if (!this.dirty) {
            return this.textWidth;
        }
        if (str == null) {
            f = 0.0f;
        } else {
            f = this.paint.measureText((CharSequence) str, 0, str.length());
        }
        this.textWidth = f;
        this.dirty = false;
        return f;
    }

    public void setFont(TypefaceSpec typefaceSpec, Context context) {
        // Compares by reference, so a distinct but identical spec is applied again.
        if (this.font == typefaceSpec) {
            return;
        }
        this.font = typefaceSpec;
        // A null spec only clears the stored font: the paint keeps its previous typeface and the
        // cached width stays valid.
        if (typefaceSpec != null) {
            typefaceSpec.prepareFont();
            typefaceSpec.applyTypeface(this.paint, typefaceSpec.typeface);
            typefaceSpec.fetchFont(context, new FontCallbackDelegate(typefaceSpec, this.paint, this.fontCallback));
            TextStateListener textStateListener = this.listenerRef.get();
            if (textStateListener != null) {
                // The listener's state is copied into the paint before updatePaint runs, so the
                // paint carries that current state when updatePaint is called.
                this.paint.drawableState = textStateListener.getState();
            }
            typefaceSpec.updatePaint(context, this.paint, this.fontCallback);
            this.dirty = true;
        }
        // The listener is notified and fed its own state even when the spec was null.
        TextStateListener textStateListener2 = this.listenerRef.get();
        if (textStateListener2 != null) {
            textStateListener2.invalidateState();
            textStateListener2.onStateChange(textStateListener2.getState());
        }
    }
}
