/*
 * Confirmation screen that offers to redeem now or later. onAttach takes the host context as the
 * redemption listener and reads the theme color; onActivityCreated then uses that color for the
 * use-now button and points text, reads the point count from the arguments and wires the three
 * click targets to RedemptionActionListener actions. Views are looked up through a lazy id cache
 * that is emptied when the view is destroyed. The lifecycle runs onAttach before
 * onActivityCreated, which is why colorCode is filled in before it is parsed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Shows options for instant/deferred redemption
 * Fires a listener to notify redemption selection
 */
public final class RedemptionConfirmationFragment extends BaseFragment2 {

  public Context context;
  /**
   * Replaced in onAttach with the stored theme color before onActivityCreated parses it.
   */
  public String colorCode = "";
  public RedemptionListener redemptionListener;
  public Integer redemptionPoints = 0;
  /**
   * Maps view ids to views; created on first lookup and cleared in onDestroyView so views from a
   * destroyed layout are not handed back.
   */
  public HashMap viewCache;

  public RedemptionConfirmationFragment() {
  }

  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  /**
   * Looks the id up in the cache first and falls back to findViewById on the root, storing the
   * result. Returns null while the fragment has no view; a miss that found nothing is looked up
   * again next time.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Rounded background with the theme color, given to the use-now button below.
    GradientDrawable btn = new GradientDrawable();
    btn.setColor(Color.parseColor(this.colorCode));
    btn.setCornerRadius(12f);


    AppCompatButton btnUseNow = (AppCompatButton) this.findCachedView(R.id.btnUseNow);
    Intrinsics.checkNotNullExpressionValue(btnUseNow, "btnUseNow");
    btnUseNow.setBackground(btn);
    AppCompatTextView tvPoints = (AppCompatTextView) findCachedView(R.id.tvRewardPoints);
    tvPoints.setTextColor(Color.parseColor(colorCode));

    // Reads the points with a default of 0 when the key is absent.
    if (getArguments() != null) {
      redemptionPoints = getArguments() != null ? getArguments().getInt("Redemption_Points", 0) : null;
    }

    LinearLayout llClose = (LinearLayout) findCachedView(R.id.llClose);
    // Action 0 is close, 1 use later and 2 use now; each listener holds this fragment and reads
    // its redemptionListener on click.
    llClose.setOnClickListener(new RedemptionActionListener(0, this));

    AppCompatButton btnUseLater = (AppCompatButton) findCachedView(R.id.btnUseLater);
    btnUseLater.setOnClickListener(new RedemptionActionListener(1, this));

    btnUseNow = (AppCompatButton) findCachedView(R.id.btnUseNow);
    btnUseNow.setOnClickListener(new RedemptionActionListener(2, this));

    if (getArguments() != null) {
      redemptionPoints = getArguments() != null ? getArguments().getInt("Redemption_Points") : null;
      tvPoints = (AppCompatTextView) findCachedView(R.id.tvRewardPoints);
      Intrinsics.checkNotNullExpressionValue(tvPoints, "tvRewardPoints");
      Object[] formatArgs = new Object[]{redemptionPoints, context != null ? context.getString(R.string.points) : null};
      String pointsText = String.format("", Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(pointsText, "java.lang.String.format(format, *args)");
      tvPoints.setText(pointsText);
    }
  }

  /**
   * A null context throws the Kotlin null-parameter exception before super runs.
   */
  public void onAttach(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    super.onAttach(context);
    this.context = context;
    // The host must implement RedemptionListener, otherwise this cast throws a ClassCastException
    // on attach.
    redemptionListener = (RedemptionListener) context;

    // The theme color comes from the shared database and must be non-null.
    final SharedDatabase db = SharedDatabase.getInstance(context);
    Intrinsics.checkNotNullExpressionValue(db, "sharedDatabase");
    String colorCode = db.getThemeColor();
    Intrinsics.checkNotNullExpressionValue(colorCode, "sharedDatabase.dynamicColor");
    this.colorCode = colorCode;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(null, "inflater");
      throw null;
    }
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    return inflater.inflate(R.layout.layout_deferred_redemption_confirmation, container, false);
  }
}
