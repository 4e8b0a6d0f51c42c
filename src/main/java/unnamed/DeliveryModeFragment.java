/*
 * Lets the user choose between courier and office delivery, styled with a theme color, and reports
 * the choice to the host activity. onAttach must run before onActivityCreated: it stores the
 * context, casts it to RedemptionListener and reads the theme color. onActivityCreated then parses
 * that color for the button background, the radio tints and the fee text. onActivityCreated also
 * wires DeliveryClickListener instances that update deliveryMode and, on proceed, hand it to the
 * listener. Views are looked up through getCachedView, whose map onDestroyView clears.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

import java.util.Arrays;
import java.util.HashMap;

// Class: DeliveryModeFragment
public final class DeliveryModeFragment extends BaseFragment2
{
	/**
	 * Set in onAttach and used here only to read the points label for the fee text.
	 */
	public Context context;
	/**
	 * This is the attaching Context itself, cast in onAttach, so the host must implement
	 * RedemptionListener or attaching throws ClassCastException.
	 */
	public RedemptionListener listener;
	/**
	 * Comes from SharedDatabase and is passed to Color.parseColor, which throws
	 * IllegalArgumentException for a string it cannot parse.
	 */
	public String backgroundColor;
	
	/**
	 * Maps view ids to views found under getView(). getCachedView creates it on first use.
	 */
	public HashMap viewCache;
	
	//true when office delivery is chosen, false for courier
	public boolean deliveryMode;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final GradientDrawable gradientDrawable = new GradientDrawable();
		//button with rounded bg color
		gradientDrawable.setCornerRadius(12F);
		// backgroundColor is checked again before each use, and each check throws if onAttach has
		// not set it.
		if (backgroundColor == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("backgroundColor");
			throw null;
		}
		gradientDrawable.setColor(Color.parseColor(backgroundColor));
		final AppCompatButton appCompatButton = (AppCompatButton) this.getCachedView(R.id.btnProceed);
		Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnProceed");
		appCompatButton.setBackground(gradientDrawable);
		//unchecked and checked radio button states
		final int[][] state = new int[][]{new int[]{-16842912}, new int[]{16842912}};
		if (backgroundColor == null)
		{
			Intrinsics.throwUninitializedPropertyAccessException("backgroundColor");
			throw null;
		}
		//colors for those states
		final int[] colors = new int[]{-3355444, Color.parseColor(backgroundColor)};
		final ColorStateList myList = new ColorStateList(state, colors);
		AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) this.getCachedView(R.id.rbCourier);
		androidx.core.widget.CompoundButtonCompat.setButtonTintList(appCompatRadioButton2, myList);
		AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) this.getCachedView(R.id.rbOfficeDelivery);
		androidx.core.widget.CompoundButtonCompat.setButtonTintList(appCompatRadioButton, myList);
		// The fee text is set only when arguments exist. A missing delivery_fees key reads as 0
		// through Bundle.getInt. For example, 50 with the label points formats as "50 points".
		if (this.getArguments() != null)
		{
			Bundle arguments2 = this.getArguments();
			Integer delivery_fees2 = arguments2 != null ? Integer.valueOf(arguments2.getInt("delivery_fees")) : null;
			Object[] array2 = new Object[]{delivery_fees2, this.context != null ? this.context.getString(R.string.points) : null};
			String format = String.format("%d %s", Arrays.copyOf(array2, array2.length));
			Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
			AppCompatTextView appCompatTextView = (AppCompatTextView) this.getCachedView(R.id.tvDeliveryFees);
			Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvDeliveryFees");
			appCompatTextView.setText(format);
			AppCompatTextView appCompatTextView2 = (AppCompatTextView) this.getCachedView(R.id.tvDeliveryFees);
			if (this.backgroundColor == null)
			{
				Intrinsics.throwUninitializedPropertyAccessException("backgroundColor");
				throw null;
			}
			appCompatTextView2.setTextColor(Color.parseColor(this.backgroundColor));
		}
		// Courier starts checked, matching deliveryMode's default of false, so proceeding without
		// a tap reports courier. The listeners below use indexes 0 to 3 for courier, office,
		// proceed and close.
		AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) this.getCachedView(R.id.rbCourier);
		Intrinsics.checkNotNullExpressionValue(appCompatRadioButton3, "rbCourier");
		appCompatRadioButton3.setChecked(true);
		((AppCompatRadioButton) this.getCachedView(R.id.rbCourier)).setOnClickListener(new DeliveryClickListener(0, this));
		((AppCompatRadioButton) this.getCachedView(R.id.rbOfficeDelivery)).setOnClickListener(new DeliveryClickListener(1, this));
		((AppCompatButton) this.getCachedView(R.id.btnProceed)).setOnClickListener(new DeliveryClickListener(2, this));
		((LinearLayout) this.getCachedView(R.id.llClose)).setOnClickListener(new DeliveryClickListener(3, this));
	}
	
	@Override
	public void onAttach(Context context)
	{
		if (context == null)
		{
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		}
		
		super.onAttach(context);
		this.context = context;
		this.listener = (RedemptionListener) context;
		SharedDatabase prefs = SharedDatabase.getInstance(context);
		Intrinsics.checkNotNullExpressionValue(prefs, "SharedDatabase.getInstance(mContext)");
		String dynamicColor = prefs.getThemeColor();
		Intrinsics.checkNotNullExpressionValue(dynamicColor, "SharedDatabase.getInstance(mContext).dynamicColor");
		this.backgroundColor = dynamicColor;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
					ViewGroup container,
					Bundle savedInstanceState)
	{
		if (inflater == null)
		{
			Intrinsics.checkNotNullParameter(null, "inflater");
			throw null;
		} else
		{
			// attachToRoot is false because the fragment framework adds the returned view to the
			// container itself.
			return inflater.inflate(R.layout.fragment_delivery_mode_selection, container, false);
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The cached views belong to the destroyed hierarchy, so clearing them makes later lookups
		// search the new view with findViewById.
		if (this.viewCache != null)
		{
			this.viewCache.clear();
		}
		
	}
	
	/**
	 * Returns the cached view for id, or else finds it under getView() and caches it. When the
	 * fragment has no view it returns null without caching. A findViewById miss is stored as null,
	 * and because a null entry looks uncached, the view is searched again on the next call.
	 * Callers in onActivityCreated pass the result to checkNotNullExpressionValue, which throws on
	 * null.
	 */
	public View getCachedView(int id)
	{
		if (this.viewCache == null)
		{
			this.viewCache = new HashMap();
		}
		
		// The int id is boxed to Integer as the map key.
		View cached = (View) this.viewCache.get(id);
		if (cached == null)
		{
			View root = this.getView();
			if (root == null)
			{
				return null;
			} else
			{
				cached = root.findViewById(id);
				this.viewCache.put(id, cached);
				return cached;
			}
		} else
		{
			return cached;
		}
	}
}
