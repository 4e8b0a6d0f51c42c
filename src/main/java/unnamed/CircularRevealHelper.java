/*
 * Draws a host view through a circular reveal using one of three strategies. The static block
 * picks the strategy once per process: REVEAL_CIRCLE from Lollipop on, CLIP_PATH before that.
 * BITMAP_SHADER is only used if revealStrategy is reassigned. The host forwards its draw pass to
 * draw(), and setRevealInfo stores the circle, rebuilds the clip path and invalidates. A radius at
 * or above calculateMaxRadius is stored as Float.MAX_VALUE, meaning fully revealed. Under
 * BITMAP_SHADER, buildCache must run before a partial circle is drawn, and destroyCache releases
 * the snapshot.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CircularRevealHelper {
    public interface RevealHost {
        void drawHost(Canvas canvas);
        boolean isOpaque();
    }

    /**
     * Strategy ids compared against revealStrategy in every switch.
     */
    private static final int BITMAP_SHADER = 0;
    private static final int CLIP_PATH = 1;
    private static final int REVEAL_CIRCLE = 2;

    /**
     * Shared by all instances and set by the static block at class load.
     */
    public static int revealStrategy;

    public final RevealHost host;
    public final View view;
    public final Paint bitmapPaint;
    public final Paint scrimPaint;
    /**
     * cacheReady gates the BITMAP_SHADER circle in isRevealComplete. buildingCache is true while
     * the view renders its own snapshot, so draw() leaves the scrim and foreground out of that
     * snapshot.
     */
    public boolean cacheReady;
    public boolean buildingCache;
    public FloatingActionButton2.RevealInfo revealInfo;
    public final Path revealPath;
    /**
     * Drawn centred on the reveal centre after everything else.
     */
    public Drawable foreground;

    public CircularRevealHelper(RevealHost host) {
        this.host = host;
        // The host must also be a View, otherwise this cast throws ClassCastException.
        this.view = (View) host;
        // Stops the view system skipping this view's draw pass, which the reveal drawing depends
        // on.
        view.setWillNotDraw(false);
        revealPath = new Path();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Starts transparent, so shouldDrawScrim stays false until a colour with nonzero alpha is
        // set.
        scrimPaint.setColor(Color.TRANSPARENT);
    }

    public void buildCache() {
        // The other strategies need no snapshot, so for them this is a no-op.
        if(revealStrategy==CircularRevealHelper.BITMAP_SHADER) {
            buildingCache = true;
            cacheReady = false;
            view.buildDrawingCache();
            Bitmap cachedBitmap = view.getDrawingCache();
            // no drawing cache available: render the view into a new bitmap instead
            if(cachedBitmap==null && view.getWidth()!=0 && view.getHeight()!=0) {
                cachedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cachedBitmap);
                view.draw(canvas);
            }
            // With no cache and a zero-sized view there is no bitmap, so the previous shader is
            // kept while cacheReady still becomes true.
            if(cachedBitmap!=null) {
                bitmapPaint.setShader(new BitmapShader(cachedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            buildingCache = false;
            cacheReady = true;
        }
    }

    public void destroyCache() {
        if(revealStrategy==CircularRevealHelper.BITMAP_SHADER) {
            cacheReady = false;
            view.destroyDrawingCache();
            bitmapPaint.setShader(null);
            // Redraws so the view stops relying on the released snapshot.
            view.invalidate();
        }
    }

    public void draw(Canvas canvas) {
        // The true branch means a partial circle is set: revealInfo is non-null with a finite
        // radius, and under BITMAP_SHADER the cache is ready. Otherwise the host is drawn in full.
        if(isRevealComplete()) {
            switch (revealStrategy) {
                case REVEAL_CIRCLE:
                    // Under this strategy the host is drawn here without any clipping.
                    host.drawHost(canvas);
                    if(shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    break;
                case CLIP_PATH:
                    // Saving and then restoring to count keeps the clip from also cutting the
                    // foreground drawn below.
                    int count = canvas.save();
                    canvas.clipPath(revealPath);

                    host.drawHost(canvas);
                    if(shouldDrawScrim()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
                    }
                    canvas.restoreToCount(count);
                    break;
                case BITMAP_SHADER:
                    // Filling a circle with the bitmap shader shows the snapshot only inside the
                    // circle.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if(shouldDrawScrim()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, scrimPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy "+revealStrategy);
            }
        }else {
            host.drawHost(canvas);
            if(shouldDrawScrim()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), scrimPaint);
            }
        }

        // Centres the foreground on the reveal centre: a 48x48 drawable with centre (100,200) is
        // translated to (76,176), then translated back so later drawing is unaffected.
        if(!buildingCache && foreground!=null && revealInfo!=null) {
            Rect bounds = foreground.getBounds();
            float x = revealInfo.centerX-bounds.width()/2f;
            float y = revealInfo.centerY-bounds.height()/2f;
            canvas.translate(x, y);
            foreground.draw(canvas);
            canvas.translate(-x, -y);
        }
    }

    public final float calculateMaxRadius(FloatingActionButton2.RevealInfo revealInfo) {
        return ew.v(revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * Returns a copy, so callers cannot change the stored circle. The Float.MAX_VALUE marker is
     * replaced by the computed maximum so callers get a usable radius.
     */
    public FloatingActionButton2.RevealInfo getRevealInfo() {
        if(revealInfo==null) {
            return null;
        }
        FloatingActionButton2.RevealInfo ui = new FloatingActionButton2.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
        if(ui.radius==Float.MAX_VALUE) {
            //calculate meaningful radius
            ui.radius = calculateMaxRadius(ui);
        }
        return ui;
    }

    public boolean isRevealEnabled() {
        return host.isOpaque() && !isRevealComplete();
    }

    public void setRevealInfo(FloatingActionButton2.RevealInfo revealInfo) {
        if(revealInfo==null) {
            this.revealInfo = null;
        }else {
            if(this.revealInfo==null) {
                this.revealInfo = new FloatingActionButton2.RevealInfo(revealInfo.centerX, revealInfo.centerY, revealInfo.radius);
            }else {
                this.revealInfo.centerX = revealInfo.centerX;
                this.revealInfo.centerY = revealInfo.centerY;
                this.revealInfo.radius = revealInfo.radius;
            }
            // The 0.0001 tolerance treats a radius just below the maximum as full, so a float
            // rounding error at the end of an animation still counts as complete.
            if(revealInfo.radius+0.0001f>=calculateMaxRadius(revealInfo)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }

        // The path is used only by CLIP_PATH. Rewinding without adding a circle when revealInfo is
        // null leaves it empty.
        if(revealStrategy==CLIP_PATH) {
            revealPath.rewind();
            if(this.revealInfo!=null) {
                revealPath.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }

        view.invalidate();
    }

    /**
     * Returns true only while a partial circle is in effect; a null revealInfo or a MAX_VALUE
     * radius gives false. BITMAP_SHADER also requires the cache to be ready.
     */
    public final boolean isRevealComplete() {
        boolean revealComplete = revealInfo==null || revealInfo.radius==Float.MAX_VALUE;
        switch (revealStrategy) {
            case REVEAL_CIRCLE:
            case CLIP_PATH:
                return !revealComplete;
            case BITMAP_SHADER:
                return !revealComplete && cacheReady;
            default:
                return !revealComplete;
        }
    }

    public final boolean shouldDrawScrim() {
        // Skipped while the snapshot is being built and whenever the scrim colour is fully
        // transparent.
        return !buildingCache && Color.alpha(scrimPaint.getColor())!=0;
    }

    static {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            revealStrategy = CircularRevealHelper.REVEAL_CIRCLE;
        }else {
            revealStrategy = CircularRevealHelper.CLIP_PATH;
        }
    }

}
