/*
 * Shows the points won, read from "random_points" with a default of 0, under a scratch card whose
 * scratch events go to a ScratchListener bound to this activity. The back icon works in two steps:
 * the first press hides the card and the scratch labels and shows the points and bottom text, and
 * the second press closes the screen. The system back button is ignored.
 */
package activity.event;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.root.cerra_rewards.R;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.HashMap;

import unnamed.ScratchListener;

import utils.BaseActivity;

public final class ScratchCardActivity extends BaseActivity implements View.OnClickListener {

    public TextView earnedPointsView, congratsView, checkedInView, bottomTextView;
    public ScratchCard scratchCard ;
    /**
     * This stays true until the first press of the back icon and switches the icon from revealing
     * the result to closing the screen.
     */
    public boolean scratchActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(this);

        earnedPointsView = (TextView) findViewById(R.id.tvEarnedPoints);
        earnedPointsView.setText(String.valueOf(getIntent().getIntExtra("random_points", 0)));

        congratsView = (TextView) findViewById(R.id.tvCongrats);
        checkedInView = (TextView) findViewById(R.id.tvCheckedIn);

        bottomTextView = (TextView) findViewById(R.id.tvBottomText);
        bottomTextView.setText(getString(R.string.checked_in_successfully_scratch_msg));

        scratchCard = (ScratchCard) findViewById(R.id.scratchCard);
        scratchCard.setScratchWidth(120f);

        // This replaces the text set a few lines above, so this message is the one that appears.
        bottomTextView.setText(getString(R.string.points_won_reflected));
        scratchCard.setOnScratchListener(new ScratchListener(this));



    }

    /**
     * The empty body means the system back button does nothing, so the back icon is the only way
     * to leave.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            // First press hides the scratch card and shows the points; second press closes the screen
            if (scratchActive) {
                this.scratchCard.setVisibility(View.INVISIBLE);
                this.congratsView.setVisibility(View.GONE);
                ((AppCompatTextView) this.findCachedView(R.id.tvLblWon)).setVisibility(View.GONE);
                this.checkedInView.setVisibility(View.GONE);
                ((AppCompatTextView) this.findCachedView(R.id.tvLblScratchInfo)).setVisibility(View.GONE);
                this.scratchActive = false;
                ((AppCompatTextView) this.findCachedView(R.id.tvLblPoints)).setVisibility(View.VISIBLE);
                this.bottomTextView.setVisibility(View.VISIBLE);
            } else {
                this.finish();
            }

        }

    }

    /**
     * This maps a view id to its view and is created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * The first call for an id uses findViewById and stores the result. A stored null is looked up
     * again on the next call, because only a non-null entry counts as a hit.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
