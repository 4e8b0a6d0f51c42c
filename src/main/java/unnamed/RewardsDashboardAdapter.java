/*
 * Builds a scrolling dashboard in which each entry of items is a section title, and that title
 * alone picks the row type. getItemViewType maps a title to a type number, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the holder from the shared
 * dashboardData response, most often by creating a horizontal nested list with its own adapter.
 * Buttons in the rows call back into the hosting Context, which the constructor casts to three
 * callback interfaces, so navigation and progress events leave the list through that host. Several
 * fields, such as tierMessage, pointsToNextTier and the two match flags, are written during
 * binding and keep their values across later binds.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.root.cerra_rewards.R;

import fragment.NavigationDrawerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import utils.AppController;

/**
 * The order of items sets the section order. dashboardData must carry the data that each listed
 * section reads, because most bind branches dereference it without null checks.
 */
public class RewardsDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ActionTarget actionTarget;
    /**
     * Section titles in display order. Each one is compared case-insensitively with string
     * resources, so an entry must equal one of those resource texts to get a valid row type.
     */
    public ArrayList<String> items;
    public DashboardDataResponse dashboardData;
    public ProgressListener listener;
    public NavigationDrawerFragment.NavigationDrawerCallbacks navigationListener;
    /**
     * Labels for the two pie slices, read modulo this array's length in setupPieChart. Both are
     * empty, so no slice text is shown.
     */
    public String[] chartLabels = {"", ""};
    /**
     * Set to true when a birthday entry's email equals userEmail. Nothing in this class sets it
     * back to false, so a match stays counted on every later bind.
     */
    public boolean birthdayMatched = false;
    /**
     * Same rule as birthdayMatched, applied to anniversary entries.
     */
    public boolean anniversaryMatched = false;
    /**
     * Read once from SharedDatabase in the constructor and compared with the email of each
     * greeting entry.
     */
    public String userEmail = "";
    public SharedDatabase sharedDatabase;
    /**
     * isGuest changes what onViewMoreClicked does. Either flag makes the ATSN view-more button
     * visible.
     */
    public boolean isMember, isGuest;
    /**
     * Written inside the tier row's posted runnable. When currentTier is not 1, 2 or 3, the switch
     * leaves whatever an earlier bind stored here.
     */
    public String tierMessage = "";
    /**
     * Taken from the constructor's points argument and shown unchanged by the secondary points
     * row.
     */
    public int secondaryPoints;
    /**
     * Points remaining before the next tier. It is computed only for tiers 1 and 2.
     */
    public int pointsToNextTier;


    /**
     * Stores the inputs and reads the user email once. The same context is then cast to
     * NavigationDrawerCallbacks, ProgressListener and ActionTarget, so it must implement all three
     * or construction fails with ClassCastException.
     */
    public RewardsDashboardAdapter(Context context, ArrayList<String> items, DashboardDataResponse dashboardData, boolean isMember, boolean isGuest, int points) {
        this.items = items;
        this.dashboardData = dashboardData;
        this.context = context;
        this.isMember = isMember;
        this.isGuest = isGuest;
        this.secondaryPoints = points;

        sharedDatabase = new SharedDatabase(context);
        userEmail = sharedDatabase.getEmail();

        // All three listeners are the host context itself, so every button callback in this
        // adapter reaches the same object.
        navigationListener = (NavigationDrawerFragment.NavigationDrawerCallbacks) this.context;
        listener = (ProgressListener) context;
        actionTarget = (ActionTarget) context;
    }

    /**
     * Handler for the ATSN view-more button, attached by method reference in onBindViewHolder.
     * Guests get onFinished. Everyone else gets onProgressChanged with the ATSN data's pk, so
     * dashboardData.atsnData must be non-null for non-guests.
     */
    public void onViewMoreClicked(View view) {

        if (isGuest) {
            listener.onFinished();
        } else {
            listener.onProgressChanged(dashboardData.atsnData.pk);
        }
    }

    /**
     * Fills a donut chart from measures, which must hold at least two values (first slice, second
     * slice), and from arrColorFormat, whose first two entries are parsed as the matching slice
     * colors. Example: measures [120, 380] gives a slice of 120 at index 0 and a slice of 380 at
     * index 1, in the two given colors.
     */
    public final void setupPieChart(PieChart pieChart, ArrayList<Integer> measures, String[] arrColorFormat) {

        ArrayList<ValueNode> yVals = new ArrayList<>();
        ArrayList xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        int colorAchieved = Color.parseColor(arrColorFormat[0]);
        int colorRemaining = Color.parseColor(arrColorFormat[1]);
        colors.add(colorAchieved);
        colors.add(colorRemaining);

        // Only the case where both values are zero uses the placeholder: a single slice of value 1
        // in #333333, so the chart is never empty. One zero and one positive value still produce
        // two slices.
        if (measures.get(0) == 0 && measures.get(1) == 0) {
            //no data to show yet
            yVals.add(new ValueNode(1, yVals.size()));
            xVals.add("");
            colors.clear();
            colors.add(Color.parseColor("#333333"));
        } else {
            for (int i = 0; i < 2; i++) {
                yVals.add(new ValueNode(measures.get(i), i));
            }

        }

        // This loop runs in both cases, so the placeholder path ends with three x labels: the
        // empty one added above plus the two chart labels.
        for (int i = 0; i < 2; i++) {
            xVals.add(chartLabels[i % chartLabels.length]);
        }

        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.u0(1);
        dataSet.v = DensityUtils.dpToPx(2);
        dataSet.a_5 = colors;


        RootNodeGroup data = new RootNodeGroup(dataSet);
        // Values are formatted as percents but drawn at size 0 in a transparent color, so no
        // numbers appear on the slices.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(0);
        data.setValueTextColor(Color.TRANSPARENT);

        pieChart.setData(data);
        pieChart.F = null;
        pieChart.setLastHighlighted(null);
        pieChart.invalidate();


        pieChart.invalidate();
    }

    @Override
    public int getItemCount() {
        // A null items list gives an empty dashboard instead of throwing.
        return null != items ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each call reads the string resources and compares the title case-insensitively, in this
        // order, and the first match wins.
        if (items.get(position).equalsIgnoreCase(context.getString(R.string.membership_privileges))) {
            return 9;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.referral))) {
            return 1;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.announcements))) {
            return 2;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.featured_rewards))) {
            // Featured rewards and top rewards share type 3 and one layout. onBindViewHolder tells
            // them apart by checking the title again.
            return 3;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.top_rewards))) {
            return 3;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.event_and_activities))) {
            return 4;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.steps_summary))) {
            return 5;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.greetings))) {
            return 6;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.campaign_tracker))) {
            return 7;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.atsn_dashboard))) {
            return 8;
        } else if (items.get(position).equalsIgnoreCase(context.getString(R.string.secondary_points))) {
            return 10;
        } else {
            // An unknown title returns -1. onCreateViewHolder has no case for -1 and answers with
            // a RuntimeException.
            return -1;
        }
    }

    /**
     * Chooses the branch by the holder's class, not by viewType, and fills the holder from
     * dashboardData. Most branches build a fresh nested adapter and layout manager on every bind,
     * so a rebind always reflects the current dashboardData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Shows total and redeemed points as text. The donut is built only when totalPoints,
        // redeemedPoints and remainingPoints are all non-null.
        if (holder instanceof PointsChartViewHolder) {

            ((PointsChartViewHolder) holder).pointsValueText.setText(String.valueOf(dashboardData.totalPoints));
            ((PointsChartViewHolder) holder).redeemedPointsText.setText(String.valueOf(dashboardData.redeemedPoints));
            String[] arrColorFormat = {"#333333", "#05bab9"}; //colors used in pie chart

            ArrayList<Integer> measures = new ArrayList<Integer>();
            if (dashboardData.totalPoints != null && dashboardData.redeemedPoints != null && dashboardData.remainingPoints != null) {
                // Real slices need both total and redeemed points above zero; otherwise the two
                // zeros select setupPieChart's placeholder. Example: total 500 with redeemed 0
                // gives the placeholder even though 500 points exist.
                if (dashboardData.totalPoints > 0 && dashboardData.redeemedPoints > 0) {
                    measures.add(dashboardData.redeemedPoints);
                    measures.add(dashboardData.remainingPoints);
                } else {
                    //no data to show yet
                    measures.add(0);
                    measures.add(0);
                }

                PieChart mChartAchievements = ((PointsChartViewHolder) holder).pointsChart;
                int availablePoints = dashboardData.remainingPoints;
                try {
                    // The center text is the available count, a newline, then the label. The two
                    // spans below bold and enlarge only the part before the newline; for example,
                    // 250 available points styles the first three characters.
                    String strCenterText = String.format("%s\n%s", String.valueOf(availablePoints), context.getString(R.string.available_points_for_redemption));

                    // The try covers chart setup only. Any exception is printed and may leave the
                    // chart partly configured, while the details button below is still wired.
                    mChartAchievements.setUsePercentValues(true);
                    DescriptionLabel desc = new DescriptionLabel();
                    desc.labelText = "";
                    mChartAchievements.setDescription(desc);

                    //donut chart only
                    mChartAchievements.setDrawHoleEnabled(true);
                    // A hole radius of 85 percent leaves a thin ring around the center text.
                    mChartAchievements.setHoleRadius(85f);
                    mChartAchievements.setHoleColor(Color.BLACK);
                    mChartAchievements.setDrawCenterText(true);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(strCenterText);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, strCenterText.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new RelativeSizeSpan(1.5f), 0, strCenterText.indexOf("\n"), 0);
                    mChartAchievements.setCenterText(ssb);

                    //disable interactivity on chart
                    mChartAchievements.setRotationAngle(0);
                    mChartAchievements.setRotationEnabled(false);

                    // Data is set only after the hole, center text and rotation settings are in
                    // place.
                    setupPieChart(mChartAchievements, measures, arrColorFormat);
                    mChartAchievements.e(1500, ChartEasing.EaseInOutQuad);

                    // The legend gets one custom entry, in the second slice color and labelled
                    // like the center text, and it is drawn inside the chart in white.
                    ArrayList<LegendEntry> legendItems = new ArrayList<>();
                    LegendEntry item = new LegendEntry();
                    item.formColor = Color.parseColor(arrColorFormat[1]);
                    item.label = context.getResources().getString(R.string.available_points_for_redemption);

                    legendItems.add(item);

                    LegendSettings attr = mChartAchievements.getLegend();
                    attr.enabled = true;
                    attr.entries = legendItems.toArray(new LegendEntry[legendItems.size()]);
                    attr.drawInside = true;
                    attr.setTextSize(8);
                    attr.textColor = Color.parseColor("#ffffff");
                    attr.form = LegendSettings.LegendForm.SQUARE;

                    mChartAchievements.setCenterTextSize(12f);
                    mChartAchievements.setCenterTextColor(Color.parseColor("#ffffff"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ((PointsChartViewHolder) holder).pointsDetailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation goes through the host's drawer callback with the fixed arguments
                    // (0, 1).
                    navigationListener.onDrawerItemSelected(0, 1);
                }
            });

            ((PointsChartViewHolder) holder).pointsDetailsButton.setVisibility(View.VISIBLE);
        } else if (holder instanceof ReferralViewHolder) {

            // Builds text such as "3" followed by the referrals label. referralCount also feeds
            // the badge list's adapter.
            String referrals = String.format("%s %s",
                    String.valueOf(dashboardData.referralCount),
                    context.getResources().getString(R.string.referrals)
            );
            ((ReferralViewHolder) holder).mTextReferrals.setText(referrals);

            ReferralBadgeAdapter adapter = new ReferralBadgeAdapter(context, dashboardData.referralCount);
            ((ReferralViewHolder) holder).mListReferrals
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((ReferralViewHolder) holder).mListReferrals
                    .setAdapter(adapter);
        } else if (holder instanceof AnnouncementViewHolder) {
            // Fixed size and disabled nested scrolling keep the inner horizontal list out of the
            // outer list's nested scrolling. The same setup is repeated in the rows below.
            AnnouncementAdapter adapter = new AnnouncementAdapter(context, dashboardData.announcements);
            ((AnnouncementViewHolder) holder).mListAnnouncement.setHasFixedSize(true);
            ((AnnouncementViewHolder) holder).mListAnnouncement
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((AnnouncementViewHolder) holder).mListAnnouncement.setAdapter(adapter);
            ((AnnouncementViewHolder) holder).mListAnnouncement.setNestedScrollingEnabled(false);

            ((AnnouncementViewHolder) holder).mButtonViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sub-index is 1 when the extra tab is enabled and 0 otherwise. The
                    // greetings button uses 2 and 1 in the same way.
                    if (sharedDatabase.isExtraTabEnabled()) {
                        navigationListener.onDrawerItemSelected(3, 1);
                    } else {
                        navigationListener.onDrawerItemSelected(3, 0);
                    }
                }
            });
            ((AnnouncementViewHolder) holder).mButtonViewAll.setOnTouchListener(new TextView.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    // performClick runs on press, and the press is then consumed, so normal click
                    // handling does not fire the click listener again on release. The same
                    // pattern is used on every "more" button below.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        view.performClick();
                        return true;
                    }
                    return false;
                }

            });
        } else if (holder instanceof FeaturedRewardsViewHolder) {
            ((FeaturedRewardsViewHolder) holder).mTextFeaturedRewards.setText(items.get(position));
            //initialize the adapter and bind the list of top or featured rewards
            FeaturedRewardsAdapter adapter = null;
            // One row type serves both titles. A title of top rewards binds topRewards, and any
            // other title falls through to featuredRewards.
            if (items.get(position).equalsIgnoreCase(context.getString(R.string.top_rewards))) {
                adapter = new FeaturedRewardsAdapter(context, dashboardData.topRewards);
            } else {
                adapter = new FeaturedRewardsAdapter(context, dashboardData.featuredRewards);
            }

            ((FeaturedRewardsViewHolder) holder).mListFeaturedRewards.setHasFixedSize(true);
            ((FeaturedRewardsViewHolder) holder).mListFeaturedRewards
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((FeaturedRewardsViewHolder) holder).mListFeaturedRewards.setAdapter(adapter);
            ((FeaturedRewardsViewHolder) holder).mListFeaturedRewards.setNestedScrollingEnabled(false);


            ((FeaturedRewardsViewHolder) holder).mButtonFeaturedRewardsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Top and featured rows both navigate with (8, 0).
                    navigationListener.onDrawerItemSelected(8, 0);
                }
            });
            ((FeaturedRewardsViewHolder) holder).mButtonFeaturedRewardsMore.setOnTouchListener(new TextView.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        view.performClick();
                        return true;
                    }
                    return false;
                }

            });
        } else if (holder instanceof EventActivitiesViewHolder) {
            ((EventActivitiesViewHolder) holder).mTextEventActivities.setText(items.get(position));
            // The section title comes from items, so the text shown is the exact entry, including
            // its casing.
            EventsAdapter adapter = new EventsAdapter(context, dashboardData.events);
            ((EventActivitiesViewHolder) holder).mListEventActivities.setHasFixedSize(true);
            ((EventActivitiesViewHolder) holder).mListEventActivities
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((EventActivitiesViewHolder) holder).mListEventActivities.setAdapter(adapter);
            ((EventActivitiesViewHolder) holder).mListEventActivities.setNestedScrollingEnabled(false);


            ((EventActivitiesViewHolder) holder).mButtonEventsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Events always use (3, 0), whatever the extra tab setting, unlike
                    // announcements and greetings.
                    navigationListener.onDrawerItemSelected(3, 0);
                }
            });
            ((EventActivitiesViewHolder) holder).mButtonEventsMore.setOnTouchListener(new TextView.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        view.performClick();
                        return true;
                    }
                    return false;
                }

            });

        } else if (holder instanceof StepsSummaryViewHolder) {
            ((StepsSummaryViewHolder) holder).mTextTodaySteps.setText(String.valueOf(dashboardData.dailySteps));
            ((StepsSummaryViewHolder) holder).mTextAverageSteps.setText(String.valueOf(dashboardData.averageSteps));
            String stepTracker = dashboardData.stepTracker;
            // Comparisons ignore case, and stepTracker must be non-null. An unmatched value leaves
            // the image as the layout or a recycled row left it.
            if (stepTracker.equalsIgnoreCase("Mobile")) {
                // For a mobile tracker, the icon and flags change only when the controller's
                // connection check returns true. That branch marks this source as the only enabled
                // one and clears the others.
                if (AppController.getInstance().isGoogleFitConnected()) {
                    ((StepsSummaryViewHolder) holder).mImageTracker.setImageResource(R.drawable.googlefit);
                    AppController.getInstance().setTrackerConnected(false);
                    AppController.getInstance().setSHealthConnected(false);
                    AppController.getInstance().setSHealthEnabled(false);
                    AppController.getInstance().setGoogleFitEnabled(true);
                }
            } else if (stepTracker.equalsIgnoreCase("fitbit")) {
                ((StepsSummaryViewHolder) holder).mImageTracker.setImageResource(R.drawable.fitbit);
                // Each external tracker shows its own icon, marks a tracker as connected and
                // clears the two phone-based connected flags. AppController is a shared singleton,
                // so binding this row changes app-wide state.
                AppController.getInstance().setTrackerConnected(true);
                AppController.getInstance().setGoogleFitConnected(false);
                AppController.getInstance().setSHealthConnected(false);
            } else if (stepTracker.equalsIgnoreCase("jawbone")) {
                ((StepsSummaryViewHolder) holder).mImageTracker.setImageResource(R.drawable.jawbone_new);
                AppController.getInstance().setTrackerConnected(true);
                AppController.getInstance().setGoogleFitConnected(false);
                AppController.getInstance().setSHealthConnected(false);
            } else if (stepTracker.equalsIgnoreCase("garmin")) {
                ((StepsSummaryViewHolder) holder).mImageTracker.setImageResource(R.drawable.garmin);
                AppController.getInstance().setTrackerConnected(true);
                AppController.getInstance().setGoogleFitConnected(false);
                AppController.getInstance().setSHealthConnected(false);
            }


        } else if (holder instanceof GreetingsViewHolder) {

            // Filter tabs are added in a fixed order, birthday before anniversary, and only for
            // non-empty lists. When both lists are empty, the greetings adapter gets no tabs.
            ArrayList<String> filterEvents = new ArrayList<String>();

            //Add Filter Tabs
            if (dashboardData.greetings.eventBirthday != null) {
                if (dashboardData.greetings.eventBirthday.size() > 0) {
                    filterEvents.add("Birthday");

                }
            }
            if (dashboardData.greetings.eventAnniversary != null) {
                if (dashboardData.greetings.eventAnniversary.size() > 0) {
                    filterEvents.add("Anniversary");
                }
            }

            // Email matching uses exact, case-sensitive equals on each entry's userEmail, which
            // must be non-null.
            if (dashboardData.greetings.eventBirthday != null) {
                for (DashboardDataResponse.Greetings.BirthdayEntry birthdayEvent : dashboardData.greetings.eventBirthday) {
                    if (birthdayEvent.userEmail.equals(userEmail)) {
                        birthdayMatched = true;
                    }

                }
            }

            if (dashboardData.greetings.eventAnniversary != null) {
                for (DashboardDataResponse.Greetings.AnniversaryEntry anniversaryEvent : dashboardData.greetings.eventAnniversary) {
                    if (anniversaryEvent.userEmail.equals(userEmail)) {
                        anniversaryMatched = true;
                    }

                }
            }

            // The match flags passed here are the adapter's fields, so a match found on an earlier
            // bind still counts.
            DashboardGreetingsAdapter adapter = new DashboardGreetingsAdapter(context, dashboardData.greetings, filterEvents, birthdayMatched, anniversaryMatched);
            ((GreetingsViewHolder) holder).mListGreetings.setHasFixedSize(true);
            ((GreetingsViewHolder) holder).mListGreetings
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

            ((GreetingsViewHolder) holder).mListGreetings.setAdapter(adapter);
            ((GreetingsViewHolder) holder).mListGreetings.setNestedScrollingEnabled(false);


            ((GreetingsViewHolder) holder).mButtonGreetingsMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (sharedDatabase.isExtraTabEnabled()) {
                        navigationListener.onDrawerItemSelected(3, 2);
                    } else {
                        navigationListener.onDrawerItemSelected(3, 1);
                    }
                }
            });
            ((GreetingsViewHolder) holder).mButtonGreetingsMore.setOnTouchListener(new TextView.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        view.performClick();
                        return true;
                    }
                    return false;
                }

            });
        } else if (holder instanceof SalesTrackerViewHolder) {
            // Only the campaign list is bound here, and this nested adapter takes no context.
            SalesTrackerAdapter adapter = new SalesTrackerAdapter(dashboardData.campaigns);
            ((SalesTrackerViewHolder) holder).mListSales.setHasFixedSize(true);
            ((SalesTrackerViewHolder) holder).mListSales
                    .setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((SalesTrackerViewHolder) holder).mListSales.setAdapter(adapter);
            ((SalesTrackerViewHolder) holder).mListSales.setNestedScrollingEnabled(false);
        } else if (holder instanceof AtsnViewHolder) {
            ((AtsnViewHolder) holder).mButtonViewAll.setVisibility(View.GONE);
            // The button was just hidden and is shown again only for guests or members, so a
            // recycled holder never keeps the visibility from an earlier bind.
            if (isGuest || isMember) {
                ((AtsnViewHolder) holder).mButtonViewAll.setVisibility(View.VISIBLE);
            }
            ((AtsnViewHolder) holder).mButtonViewAll.setOnClickListener(this::onViewMoreClicked);
            ((AtsnViewHolder) holder).mAtsnPeriod.setText(String.format("%s'%s", dashboardData.atsnData.period.m, dashboardData.atsnData.period.y));

            // The period label above joins the period's two fields with an apostrophe between
            // them.
            DartStatusAdapter adapter = new DartStatusAdapter(dashboardData.atsnData);
            ((AtsnViewHolder) holder).mListATSN.setHasFixedSize(true);
            ((AtsnViewHolder) holder).mListATSN.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ((AtsnViewHolder) holder).mListATSN.setAdapter(adapter);
            ((AtsnViewHolder) holder).mListATSN.setNestedScrollingEnabled(false);

            ((AtsnViewHolder) holder).mButtonViewAll.setOnTouchListener(new TextView.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        view.performClick();
                        return true;
                    }
                    return false;
                }

            });
        } else if (holder instanceof TierInfoViewHolder) {
            // Tier names and max counts are set right away. The message, animation and
            // earned-points text wait for a posted runnable, so that linearWeightLayout has a
            // measured width. tierInfos must hold at least three entries.
            int pointsToAdvanceTiers = dashboardData.pointsSinceTierReset;

            ((TierInfoViewHolder) holder).linearWeightLayout.post(new Runnable() {
                @Override
                public void run() {
                    // w3 is the laid-out width. The figure's end x is a third, a half or all of
                    // that width, minus 100 pixels, for tiers 1, 2 and 3; for example, a width of
                    // 900 in tier 1 ends at x 200.
                    int w3 = ((TierInfoViewHolder) holder).linearWeightLayout.getWidth();
                    switch (dashboardData.currentTier) {
                        case 1:
                            //currently in 1st Tier
                            pointsToNextTier = dashboardData.tierInfos.get(0).maxPoints - pointsToAdvanceTiers;
                            // Points left are the current tier's maxPoints minus the points earned
                            // since reset, and the message shows that number plus one. Example:
                            // max 999 with 400 earned gives pointsToNextTier 599 and a message
                            // starting with 600.
                            tierMessage = String.format("%s %s %s",
                                    (pointsToNextTier + 1),
                                    context.getString(R.string.more_points_to_become),
                                    dashboardData.tierInfos.get(1).name);
                            ObjectAnimator animation = ObjectAnimator.ofFloat (((TierInfoViewHolder) holder).ivRunningMan, "x", 0, (w3/3)-100).setDuration (2000);
                            // An animator just created by ofFloat has not been started, so this
                            // check always passes. Each bind therefore starts a new 2000 ms move
                            // from x 0.
                            if(!animation.isStarted()) {
                                animation.start ();
                            }
                            break;
                        case 2:
                            //currently in 2nd Tier
                            pointsToNextTier = dashboardData.tierInfos.get(1).maxPoints - pointsToAdvanceTiers;
                            tierMessage = String.format("%s %s %s",
                                    (pointsToNextTier + 1),
                                    context.getString(R.string.more_points_to_become),
                                    dashboardData.tierInfos.get(2).name);
                            ObjectAnimator animation2 = ObjectAnimator.ofFloat (((TierInfoViewHolder) holder).ivRunningMan, "x", 0, (w3/2)-100).setDuration (2000);
                            if(!animation2.isStarted()) {
                                animation2.start ();
                            }
                            break;
                        // The top tier has no next tier, so only a congratulation with the third
                        // tier's name is shown, and pointsToNextTier is not updated.
                        case 3:
                            //currently in 3rd Tier
                            tierMessage = String.format("%s %s",
                                    context.getString(R.string.congrats_you_are_now),
                                    dashboardData.tierInfos.get(2).name);
                            ObjectAnimator animation3 = ObjectAnimator.ofFloat (((TierInfoViewHolder) holder).ivRunningMan, "x", 0, (w3)-100).setDuration (2000);
                            if(!animation3.isStarted()) {
                                animation3.start ();
                            }
                            break;
                        // Any other tier value leaves tierMessage and pointsToNextTier as an
                        // earlier bind set them, and no animation runs.
                        default:

                    }

                    ((TierInfoViewHolder) holder).tvCongratsCurrentTier.setText(tierMessage);

                    // Reads pointsSinceTierReset from dashboardData when the runnable runs, not
                    // the value captured before posting.
                    String numEarnedPoints = String.valueOf(dashboardData.pointsSinceTierReset);
                    // The API gives dates as yyyy-MM-dd and the row shows dd/MM/yyyy. Both formats
                    // use the English locale, so parsing and output do not depend on the device
                    // locale.
                    SimpleDateFormat dateFormatUI = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    SimpleDateFormat dateFormatAPI = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String sinceDate = dashboardData.rewardTierResetDate;
                    // A null or empty reset date falls back to today's date in the UI format.
                    if (TextUtils.isEmpty(sinceDate)) {
                        Date date1 = Calendar.getInstance().getTime();
                        sinceDate = dateFormatUI.format(date1);
                        ((TierInfoViewHolder) holder).tvEarnedPoints.setText(String.format("%s %s %s %s %s",
                                context.getString(R.string.you_have_earned),
                                numEarnedPoints,
                                context.getString(R.string.points).toLowerCase(),
                                context.getString(R.string.since),
                                sinceDate));
                    } else {
                        // If parsing fails, the same sentence is shown with the raw API date
                        // string left unchanged.
                        try {
                            Date date1 = dateFormatAPI.parse(sinceDate);
                            sinceDate = dateFormatUI.format(date1);

                            ((TierInfoViewHolder) holder).tvEarnedPoints.setText(String.format("%s %s %s %s %s",
                                    context.getString(R.string.you_have_earned),
                                    numEarnedPoints,
                                    context.getString(R.string.points).toLowerCase(),
                                    context.getString(R.string.since),
                                    sinceDate));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((TierInfoViewHolder) holder).tvEarnedPoints.setText(String.format("%s %s %s %s %s",
                                    context.getString(R.string.you_have_earned),
                                    numEarnedPoints,
                                    context.getString(R.string.points).toLowerCase(),
                                    context.getString(R.string.since),
                                    sinceDate));
                        }
                    }
                }
            });

            ((TierInfoViewHolder) holder).tvFirstTier.setText(dashboardData.tierInfos.get(0).name);
            ((TierInfoViewHolder) holder).tvSecondTier.setText(dashboardData.tierInfos.get(1).name);
            ((TierInfoViewHolder) holder).tvThirdTier.setText(dashboardData.tierInfos.get(2).name);
            ((TierInfoViewHolder) holder).tvFirstTierMaxCount.setText(String.valueOf(dashboardData.tierInfos.get(0).maxPoints));
            ((TierInfoViewHolder) holder).tvSecondTierMaxCount.setText(String.valueOf(dashboardData.tierInfos.get(1).maxPoints));
            ((TierInfoViewHolder) holder).tvThirdTierMaxCount.setText(String.valueOf(dashboardData.tierInfos.get(2).maxPoints));

        } else if (holder instanceof SecondaryPointsViewHolder) {
            ((SecondaryPointsViewHolder) holder).pointsText.setText(StringUtils2.newBuilder("").append(secondaryPoints).toString());
            ((SecondaryPointsViewHolder) holder).infoIcon.setOnClickListener(new View.OnClickListener() {
                // The info icon forwards to the host's action callback and does nothing when
                // actionTarget is null.
                @Override
                public void onClick(View view) {
                    if (actionTarget != null) {
                        actionTarget.onAction();
                    }
                }
            });
        }
    }

    /**
     * Returns a new holder for each type number that getItemViewType can produce. Each row view is
     * inflated with parent passed in, together with the flag false; the order of the cases does
     * not matter, only the numbers.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        switch (viewType) {
            case 1:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_referrals, parent, false);
                return new ReferralViewHolder(view);
            case 2:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_announcement, parent, false);
                return new AnnouncementViewHolder(view);
            case 3:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_featured_rewards, parent, false);
                return new FeaturedRewardsViewHolder(view);
            case 5:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_steps_summary, parent, false);
                return new StepsSummaryViewHolder(view);
            case 4:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_event_activities, parent, false);
                return new EventActivitiesViewHolder(view);
            case 6:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_greetings, parent, false);
                return new GreetingsViewHolder(view);
            case 8:
                view = StringUtils.inflate(parent, R.layout.layout_atsn_dashboard, parent, false);
                return new AtsnViewHolder(view);
            case 7:
                view = StringUtils.inflate(parent, R.layout.layout_sales_tracker, parent, false);
                return new SalesTrackerViewHolder(view);
            case 9:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_tier_info, parent, false);
                return new TierInfoViewHolder(view);
            case 10:
                view = StringUtils.inflate(parent, R.layout.layout_dashboard_secondary_points, parent, false);
                return new SecondaryPointsViewHolder(view);
            default:
                // Reached for -1 and for any other unknown type. The message includes the type
                // number.
                throw new RuntimeException(StringUtils.buildMessage("No match for ", viewType, "."));
        }
    }


    /**
     * A static nested class, so it holds no reference to the adapter. Its button gets
     * onViewMoreClicked bound in onBindViewHolder.
     */
    public static class AtsnViewHolder extends RecyclerView.ViewHolder {

        public TextView mAtsnPeriod;
        public Button mButtonViewAll;

        public RecyclerView mListATSN;

        public AtsnViewHolder(View v) {
            super(v);
            mListATSN = v.findViewById(R.id.rv_atsn);
            mButtonViewAll = v.findViewById(R.id.btn_view_more);
            mAtsnPeriod = v.findViewById(R.id.tv_period);
        }
    }

    /**
     * Holds the horizontal campaign list bound from dashboardData.campaigns.
     */
    public static class SalesTrackerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mListSales;
        public TextView mTextSalesUpdate;

        public SalesTrackerViewHolder(View v) {
            super(v);
            mListSales = (RecyclerView) v.findViewById(R.id.rv_sales);
            mTextSalesUpdate = (TextView) v.findViewById(R.id.text_sales_update);
        }
    }


    /**
     * Greetings row: the nested greetings list and its more button.
     */
    public class GreetingsViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mListGreetings;
        public Button mButtonGreetingsMore;

        public GreetingsViewHolder(View v) {
            super(v);
            TextView title = v.findViewById(R.id.itemTitle);
            mListGreetings = v.findViewById(R.id.rvGreetings);
            mButtonGreetingsMore = v.findViewById(R.id.btnMore);
        }
    }


    public class EventActivitiesViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextEventActivities;
        public RecyclerView mListEventActivities;
        public Button mButtonEventsMore;

        public EventActivitiesViewHolder(View v) {
            super(v);
            mTextEventActivities = v.findViewById(R.id.itemTitle);
            mListEventActivities = v.findViewById(R.id.rvEventsActivity);
            mButtonEventsMore = v.findViewById(R.id.btnMore);
        }
    }


    /**
     * Shared by the top rewards and featured rewards rows. The title text set on bind tells them
     * apart.
     */
    public class FeaturedRewardsViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextFeaturedRewards;
        public RecyclerView mListFeaturedRewards;
        public Button mButtonFeaturedRewardsMore;

        public FeaturedRewardsViewHolder(View v) {
            super(v);
            mTextFeaturedRewards = v.findViewById(R.id.itemTitle);
            mListFeaturedRewards = v.findViewById(R.id.rvFeaturedRewards);
            mButtonFeaturedRewardsMore = v.findViewById(R.id.btnMore);
        }
    }

    /**
     * mButtonViewAll is an AppCompatButton, while the other holders use plain Button fields.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mListAnnouncement;
        public AppCompatButton mButtonViewAll;

        public AnnouncementViewHolder(View v) {
            super(v);
            TextView title = v.findViewById(R.id.itemTitle);
            mListAnnouncement = v.findViewById(R.id.rvAnnouncement);
            mButtonViewAll = v.findViewById(R.id.btnAnnouncementViewAll);
        }
    }


    /**
     * mTextReferrals shows the count text, and mListReferrals shows the horizontal badge list.
     */
    public class ReferralViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mListReferrals;
        public TextView mTextReferrals;


        public ReferralViewHolder(View v) {
            super(v);
            mTextReferrals = v.findViewById(R.id.tv_referral_count);
            mListReferrals = v.findViewById(R.id.rv_referrals);


        }
    }

    /**
     * Holds the tracker icon and the two step counts set on bind.
     */
    public class StepsSummaryViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageTracker;
        public TextView mTextAverageSteps;
        public TextView mTextTodaySteps;


        public StepsSummaryViewHolder(View v) {
            super(v);
            TextView title = v.findViewById(R.id.itemTitle);
            mImageTracker = v.findViewById(R.id.ivTrackerImage);
            mTextAverageSteps = v.findViewById(R.id.tvAvgSteps);
            mTextTodaySteps = v.findViewById(R.id.tvTodaySteps);


        }
    }


    public class PointsChartViewHolder extends RecyclerView.ViewHolder {
        public PieChart pointsChart;
        public TextView pointsValueText;
        public TextView redeemedPointsText;
        public Button pointsDetailsButton;

        // created without an item view; never inflated by onCreateViewHolder
        protected PointsChartViewHolder() {
            super(null);
        }
    }

    /**
     * pointsText shows secondaryPoints, and infoIcon forwards taps to actionTarget.
     */
    public class SecondaryPointsViewHolder extends RecyclerView.ViewHolder {

        public TextView pointsText;
        public ImageView infoIcon;

        public SecondaryPointsViewHolder(View view) {
            super(view);
            pointsText = view.findViewById(R.id.tv_no_of_secondary_points);
            infoIcon = view.findViewById(R.id.iv_info);
        }
    }

    /**
     * linearWeightLayout's width sets how far ivRunningMan is animated along x. The tier text
     * views are filled partly on bind and partly in the posted runnable.
     */
    public class TierInfoViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivRunningMan;
        public LinearLayout linearWeightLayout;
        public TextView tvCongratsCurrentTier, tvEarnedPoints, tvFirstTier, tvFirstTierMaxCount, tvSecondTier,
                tvSecondTierMaxCount, tvThirdTier, tvThirdTierMaxCount;

        public TierInfoViewHolder(View v) {
            super(v);
            ivRunningMan = v.findViewById(R.id.ivRunningMan);
            linearWeightLayout = v.findViewById(R.id.linearWeight);
            tvCongratsCurrentTier = v.findViewById(R.id.tvCongratsCurrentTier);
            tvEarnedPoints = v.findViewById(R.id.tvEarnedPoints);
            tvFirstTier = v.findViewById(R.id.tvFirstTier);
            tvFirstTierMaxCount = v.findViewById(R.id.tvFirstTierMaxCount);
            tvSecondTier = v.findViewById(R.id.tvSecondTier);
            tvSecondTierMaxCount = v.findViewById(R.id.tvSecondTierMaxCount);
            tvThirdTier = v.findViewById(R.id.tvThirdTier);
            tvThirdTierMaxCount = v.findViewById(R.id.tvThirdTierMaxCount);
        }
    }
}
