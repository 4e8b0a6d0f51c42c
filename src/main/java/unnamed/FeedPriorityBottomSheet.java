/*
 * Bottom sheet that asks the user to confirm a priority change for one feed item and, in one case,
 * to pick a validity period. The host context must implement DimensionListener; onAttach stores
 * it. The confirm button passes it the chosen validity and the feed id, then closes the sheet.
 * onViewCreated reads the feed id and the is_priority and is_poll flags from the arguments to
 * choose the title and whether the validity spinner shows. Views are looked up through
 * findViewCached, whose map is emptied in onDestroyView.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.root.cerra_rewards.R;

import java.util.HashMap;

public final class FeedPriorityBottomSheet extends BaseBottomSheet {

    /**
     * Set in onAttach from the host context and called by the confirm button.
     */
    public DimensionListener listener;

    public Context context;

    /**
     * Lazily created map from view id to the found view, filled by findViewCached.
     */
    public HashMap viewCache;

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException when the host does not implement DimensionListener,
        // so the sheet can only be attached to such hosts.
        this.listener = (DimensionListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.bottom_sheet_feed_priority, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed, and clearing the map makes
        // later lookups search the next view instead of returning stale ones.
        HashMap _$_findViewCache = this.viewCache;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        // IntHolder gives the confirm listener and the spinner listener a mutable value they share
        // with this method, since anonymous classes can only capture effectively final locals.
        final IntHolder priorityValidity = new IntHolder();
        priorityValidity.value = 0;
        final IntHolder feedId = new IntHolder();
        feedId.value = -1;
        boolean isPriority = false;
        boolean isPoll = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when feed_id is missing from a non-null bundle, so -1 is sent only
            // when there are no arguments at all.
            feedId.value = bundle.getInt("feed_id");
            isPriority = bundle.getBoolean("is_priority", false);
            isPoll = bundle.getBoolean("is_poll", false);
        }
        // When is_priority is set, the validity picker is hidden and a fixed 7 is sent. Otherwise
        // the spinner's selection supplies the value.
        if (isPriority) {
            if (isPoll) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tvPriorityTitle);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "tvPriorityTitle");
                appCompatTextView.setText(this.getString(R.string.feed_poll_unpin_it));
            } else {
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(R.id.tvPriorityTitle);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView2, "tvPriorityTitle");
                appCompatTextView2.setText(this.getString(R.string.feed_unpin_it));
            }
            ConstraintLayout constraintLayout = (ConstraintLayout)findViewCached(R.id.clt_priority_validity);
            Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "clt_priority_validity");
            constraintLayout.setVisibility(View.GONE);
            priorityValidity.value = 7;
        } else {
            if (isPoll) {
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewCached(R.id.tvPriorityTitle);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView3, "tvPriorityTitle");
                appCompatTextView3.setText(this.getString(R.string.feed_poll_pin_it));
            } else {
                AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewCached(R.id.tvPriorityTitle);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView4, "tvPriorityTitle");
                Context context = this.context;
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                appCompatTextView4.setText(context.getResources().getString(R.string.feed_pin_it));
            }
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Spinner entries come from the array_priority_validity resource;
            // PriorityValiditySelectedListener maps positions 0, 1 and 2 to 1, 7 and 30.
            String[] priorityValidity2 = context.getResources().getStringArray(R.array.array_priority_validity);
            Intrinsics.checkExpressionValueIsNotNull(priorityValidity2, "mContext!!.resources.get….array_priority_validity)");
            Context adapterContext = this.context;
            if (adapterContext == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(adapterContext
                    , android.R.layout.simple_spinner_dropdown_item, priorityValidity2) {
                // Only the collapsed spinner view is restyled to 14sp bold text; dropdown rows
                // come from getDropDownView and keep the default layout.
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (parent == null) {
                        Intrinsics.checkNotNullParameter(null, "parent");
                        throw null;
                    }
                    View mSpinnerView = super.getView(position, convertView, parent);
                    Intrinsics.checkExpressionValueIsNotNull(mSpinnerView, "super.getView(position, convertView, parent)");
                    TextView mTextView = (TextView)mSpinnerView.findViewById(android.R.id.text1);
                    Intrinsics.checkExpressionValueIsNotNull(mTextView, "textView");
                    mTextView.setTextSize(14.0F);
                    mTextView.setTypeface(Typeface.DEFAULT_BOLD);
                    return mSpinnerView;
                }
            };
            Spinner spinner_priority_validity = (Spinner)findViewCached(R.id.spinner_priority_validity);
            Intrinsics.checkExpressionValueIsNotNull(spinner_priority_validity, "spinner_priority_validity");
            spinner_priority_validity.setAdapter(spinnerArrayAdapter);
            Spinner spinner_priority_validity1 = (Spinner)findViewCached(R.id.spinner_priority_validity);
            // Preselects index 1, which the listener turns into a validity of 7 once the selection
            // callback fires.
            spinner_priority_validity1.setSelection(1);
            Spinner spinner_priority_validity2 = (Spinner)findViewCached(R.id.spinner_priority_validity);
            Intrinsics.checkExpressionValueIsNotNull(spinner_priority_validity2, "spinner_priority_validity");
            spinner_priority_validity2.setOnItemSelectedListener(new PriorityValiditySelectedListener(priorityValidity));
        }

        Button btnConfirm = (AppCompatButton)findViewCached(R.id.btnConfirm);
        Context context = this.context;
        SharedPreferences sharedPreferences;
        // The preferences file name depends on the application package; either way the color is
        // read from the dynamic_color key.
        if (context.getApplicationContext().getPackageName().equals("com.example.brand")) {
            sharedPreferences = context.getSharedPreferences("2131886199", 0);
        } else {
            sharedPreferences = context.getSharedPreferences("token", 0);
        }
        sharedPreferences.edit();
        // The stored string, such as "#RRGGBB", is empty when no color has been saved.
        String dynamicColor = sharedPreferences.getString("dynamic_color", "");
        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse.
        if (!dynamicColor.isEmpty())
            btnConfirm.setBackgroundColor(Color.parseColor(dynamicColor));

        ((AppCompatButton)findViewCached(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The listener is read when the button is clicked, not when this method runs; the
                // check throws if onAttach never set it.
                DimensionListener feedPriorityListener = listener;
                if (feedPriorityListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFeedPriorityListener");
                    throw null;
                }
                // Sends validity first, then feed id, for example (7, 42) when is_priority is true
                // and feed_id is 42.
                feedPriorityListener.onDimensionsChanged(priorityValidity.value, feedId.value);
                dismiss();
            }
        });
        ((AppCompatButton)findViewCached(R.id.btnCancel)).setOnClickListener( new View.OnClickListener() {
            public final void onClick(View it) {
                dismiss();
            }
        });
    }

    /**
     * Returns the view for viewId from the cache, finding and caching it on a miss. It returns
     * null without caching when the fragment has no view. A null result from findViewById is
     * stored, but since it reads back as null it is searched for again on the next call.
     */
    public View findViewCached(int viewId) {
        View view;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view1 = (View) viewCache.get(viewId);
        if (view1 == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }

            view = view2.findViewById(viewId);
            viewCache.put(viewId, view);

        }
        else view = view1;
        return view;
    }
}
