/*
 * Floating action button behavior built on platform ripples and elevation.
 * initializeBackgroundDrawable puts a tinted shape drawable, optionally layered over a gradient
 * border, inside a RippleDrawable. onElevationsChanged installs a StateListAnimator covering the
 * pressed, hovered or focused, enabled and remaining states. On API 21 it does not;
 * onDrawableStateChanged sets elevation and translation Z by hand instead. shouldAddPadding
 * mirrors the first two branches of getPadding.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class LollipopFabImpl extends ExpandAnimationController {

    public LollipopFabImpl(FloatingActionButton view, ShadowDelegate shadowHoverDelegate) {
        super(view, shadowHoverDelegate);
    }

    @Override
    public void updateRotation() {
        // No op.
    }

    @Override
    public ShadowDrawable createShapeDrawable() {
        // Wraps the current shape appearance in ShadowDrawableWrapper. That wrapper reports itself
        // stateful, so the view passes its drawable state on to it.
        ShapeAppearance shapeAppearance = this.shapeAppearance;
        CompatUtils.checkNotNull(shapeAppearance);
        return new ShadowDrawableWrapper(shapeAppearance);
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    public void getPadding(Rect rect) {
        // When q is set, the base class computes the padding. Otherwise a button smaller than the
        // minimum touch target gets equal padding on every side to reach it. For example, target
        // 48 and size 40 give 4 per side, while 48 and 41 give 3 because integer division drops
        // the odd pixel.
        if (((FloatingActionButton.b) shadowViewDelegate).this$0.q) {
            super.getPadding(rect);
        } else if (!meetsMinTouchTarget()) {
            int padding = (minTouchTargetSize - view.getSizeDimension()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    public static class ShadowDrawableWrapper extends ShadowDrawable {
        public ShadowDrawableWrapper(ShapeAppearance shapeAppearance) {
            super(shapeAppearance);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }

    @Override
    public void initializeBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
        ShapeAppearance shapeAppearance = this.shapeAppearance;
        CompatUtils.checkNotNull(shapeAppearance);
        shapeDrawable = new ShadowDrawableWrapper(shapeAppearance);
        shapeDrawable.setTintList(backgroundTint);
        // The tint mode is overridden only when one is supplied; otherwise the drawable keeps its
        // default.
        if (backgroundTintMode != null) {
            shapeDrawable.setTintMode(backgroundTintMode);
        }

        shapeDrawable.initializeElevationOverlay(view.getContext());

        Drawable rippleContent;

        // A positive border width puts the stroke under the shape in a LayerDrawable, where index
        // 0 draws first. A width of zero or less uses the shape alone and clears any earlier
        // border.
        if (borderWidth > 0) {
            Context context = view.getContext();
            ShapeAppearance shapeAppearance2 = this.shapeAppearance;
            CompatUtils.checkNotNull(shapeAppearance2);
            StrokeDrawable borderDrawable = new StrokeDrawable(shapeAppearance2);
            // Four theme colors feed the stroke's top and end gradients, outer and inner. The
            // stroke also shares the background tint.
            int strokeColorStart = ColorCompat.getColor(context, ColorRes.design_fab_stroke_top_outer_color);
            int strokeColorMiddleStart = ColorCompat.getColor(context, ColorRes.design_fab_stroke_top_inner_color);
            int strokeColorMiddleEnd = ColorCompat.getColor(context, ColorRes.design_fab_stroke_end_inner_color);
            int strokeColorEnd = ColorCompat.getColor(context, ColorRes.design_fab_stroke_end_outer_color);
            borderDrawable.topOuterStrokeColor = strokeColorStart;
            borderDrawable.topInnerStrokeColor = strokeColorMiddleStart;
            borderDrawable.endInnerStrokeColor = strokeColorMiddleEnd;
            borderDrawable.endOuterStrokeColor = strokeColorEnd;
            borderDrawable.setBorderWidth(borderWidth);
            borderDrawable.setBorderTint(backgroundTint);
            this.borderDrawable = borderDrawable;
            Drawable[] layers = new Drawable[2];
            CompatUtils.checkNotNull(this.borderDrawable);
            layers[0] = this.borderDrawable;
            CompatUtils.checkNotNull(shapeDrawable);
            layers[1] = shapeDrawable;
            rippleContent = new LayerDrawable(layers);
        } else {
            this.borderDrawable = null;
            rippleContent = shapeDrawable;
        }

        ColorStateList rippleColorNonNull = ColorStateUtils.sanitizeRippleColor(rippleColor);
        // The ripple has no mask. The same RippleDrawable is stored as both contentBackground and
        // rippleDrawable, so later ripple color changes reach the visible background.
        contentBackground = rippleDrawable = new RippleDrawable(rippleColorNonNull, rippleContent, null);
    }

    @Override
    public void onCompatPaddingChanged() {
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] stateSet) {
        // Only API 21 drives elevation here, because onElevationsChanged installs no
        // StateListAnimator at that level. Pressed wins over focus or hover, and a disabled button
        // drops both values to 0.
        if (Build.VERSION.SDK_INT == 21) {
            if (view.isEnabled()) {
                view.setElevation(elevation);

                if (view.isPressed()) {
                    view.setTranslationZ(pressedTranslationZ);
                } else if (view.isFocused() || view.isHovered()) {
                    view.setTranslationZ(hoveredFocusedTranslationZ);
                } else {
                    view.setTranslationZ(0.0f);
                }
            } else {
                view.setElevation(0.0f);
                view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            // On API 21 the new values take effect by refreshing drawable state, which the API 21
            // branch of onDrawableStateChanged handles.
            view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();

            // StateListAnimator uses the first state set that matches, so pressed is listed before
            // hover and focus. The empty set comes last and catches everything else, such as a
            // disabled button, animating both values to 0.
            stateListAnimator.addState(PRESSED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(HOVERED_FOCUSED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FOCUSED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
            // On the enabled transition, elevation jumps at once. On API 22 to 24 a 100 ms step to
            // the current translation Z runs first, then a 100 ms settle to 0, all played in
            // sequence.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0f).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(ELEVATION_INTERPOLATOR);
            stateListAnimator.addState(ENABLED_STATE_SET, set);
            stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            view.setStateListAnimator(stateListAnimator);
        }

        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    public final Animator createElevationAnimator(float elevation, float translationZ){
        AnimatorSet set = new AnimatorSet();
        // Elevation is set at once (duration 0) while translation Z animates over 100 ms alongside
        // it, using the shared interpolator.
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));
        builder.with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
        set.setInterpolator(ELEVATION_INTERPOLATOR);

        return set;
    }

    @Override
    public void setRippleColor(ColorStateList rippleColor) {
        Drawable drawable = rippleDrawable;
        // A RippleDrawable gets the sanitized color directly. Any other non-null drawable is
        // tinted with it instead, and null is ignored.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(ColorStateUtils.sanitizeRippleColor(rippleColor));
        } else if (drawable != null) {
            CompatUtils.setTintList(drawable, ColorStateUtils.sanitizeRippleColor(rippleColor));
        }
    }

    @Override
    public boolean shouldAddPadding() {
        // Padding is needed when q is set or when the button is below the minimum touch target,
        // the same cases where getPadding does not take its zero branch.
        return ((FloatingActionButton.b) shadowViewDelegate).this$0.q || !meetsMinTouchTarget();
    }

    @Override
    public void jumpToCurrentState() {
    }

    @Override
    public boolean requiresPreDrawListener() {
        return false;
    }
}
