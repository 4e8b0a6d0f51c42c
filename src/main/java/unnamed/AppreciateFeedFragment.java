/*
 * Shows the appreciation feed as tabs over a ViewPager, set up from the arguments that onCreate
 * reads and hands to AppreciatePagerAdapter. The host activity is cast to AppreciateFeedListener
 * in onAttach and receives clicks on the filter panel and the floating button; the filter call
 * gets the same values the pager got. A local broadcast receiver shows or hides the button on
 * "visibility_fab" intents. It is registered in onResume and removed in onPause, and onCreateView
 * sets fab before onResume runs. The theme color from SharedDatabase tints both the tab indicator
 * and the button.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import activity.userprofile.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.root.cerra_rewards.R;

import java.util.ArrayList;

public class AppreciateFeedFragment extends BaseFragment2 {
   /**
    * Set in onAttach by a plain cast, so a host that does not implement AppreciateFeedListener
    * fails there with a ClassCastException.
    */
   public AppreciateFeedListener listener;
   public ArrayList<FilterModel> strengthsAndOrgs;
   public BroadcastReceiver fabVisibilityReceiver;
   public Context context;
   public int tabPosition;
   public String startDate;
   public String feedRange;
   public int feedRangePosition;
   public String feedType;
   public FloatingActionButton fab;
   public String filterSlug;
   public SharedDatabase sharedDatabase;
   public String endDate;
   public OrgListResponse organizationList;
   public String organizationPk;
   public P2PUserStrengthsResponse strengthList;
   public TabLayout tabLayout;

   public AppreciateFeedFragment() {
      // Starts as an empty string so it is non-null when no arguments bundle is given. A bundle
      // without the "filter_slug" key still replaces it with null, because getString returns null
      // for a missing key.
      this.filterSlug = "";
      this.fabVisibilityReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            // Intents without the "fab_visibility" extra are ignored and leave the button as it
            // is.
            if(intent.hasExtra("fab_visibility")) {
               boolean visible = intent.getBooleanExtra("fab_visibility", false);
               // hide() runs only when the extra is true and the button is already shown; any other
               // intent with the extra runs show().
               if(visible && AppreciateFeedFragment.this.fab.isShown()) {
                  AppreciateFeedFragment.this.fab.hide();
                  return;
               }

               AppreciateFeedFragment.this.fab.show();
            }
         }
      };
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.context = context;
      this.sharedDatabase = new SharedDatabase(context);
      this.listener = (AppreciateFeedListener)context;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         // These casts are unchecked, and a missing key leaves the field null.
         this.strengthsAndOrgs = (ArrayList<FilterModel>)arguments.getSerializable("strength&Org");
         this.filterSlug = arguments.getString("filter_slug");
         this.tabPosition = arguments.getInt("tab_position");
         // getInt yields 0 for a missing key, so organizationPk then becomes the string "0" rather
         // than null.
         this.organizationPk = String.valueOf(arguments.getInt("organization_pk"));
         this.strengthList = (P2PUserStrengthsResponse)arguments.getParcelable("strengthList");
         this.organizationList = (OrgListResponse)arguments.getParcelable("orgList");
         this.feedRange = arguments.getString("feed_range");
         this.feedType = arguments.getString("feed_type");
         this.startDate = arguments.getString("startDate");
         this.endDate = arguments.getString("endDate");
         this.feedRangePosition = arguments.getInt("feed_range_position");
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.fragment_new_appreciate, container, false);
      ((TextView)rootView.findViewById(R.id.toolbar_title)).setText(this.getString(R.string.appreciate_small));
      ViewPager viewPager = (ViewPager)rootView.findViewById(R.id.viewpagerHeroFeed);
      // Using the child fragment manager ties the page fragments to this fragment's lifecycle
      // instead of the activity's.
      viewPager.setAdapter(new AppreciatePagerAdapter(this.context, this.getChildFragmentManager(), this.filterSlug, String.valueOf(this.organizationPk), this.strengthsAndOrgs, this.feedRange, this.feedRangePosition, this.feedType, this.startDate, this.endDate));
      this.tabLayout = (TabLayout)rootView.findViewById(R.id.tabLayout);
      this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(this.sharedDatabase.getThemeColor()));
      this.tabLayout.setupWithViewPager(viewPager);
      // The tabs are linked to the pager first, so selecting tabPosition on the pager also selects
      // the matching tab.
      viewPager.setCurrentItem(this.tabPosition);
      // Feed mode is switched on only when MainActivity is the host; any other activity skips this
      // step.
      if(this.getActivity() != null && this.getActivity() instanceof MainActivity) {
         ((MainActivity)this.getActivity()).setFeedMode(true);
      }

      LinearLayout filterLayout = (LinearLayout)rootView.findViewById(R.id.ll_filter);
      // The filter row is made visible (0 is View.VISIBLE) only when the feed opens on the first
      // tab; otherwise it keeps the visibility set in the layout.
      if(this.tabPosition == 0) {
         filterLayout.setVisibility(0);
      }

      filterLayout.setOnClickListener((View v) -> this.listener.openFeedFilter(this.strengthList, this.organizationList, this.filterSlug, this.tabPosition, String.valueOf(this.organizationPk), this.strengthsAndOrgs, this.feedRange, this.feedRangePosition, this.feedType, this.startDate, this.endDate));
      ((LinearLayout)rootView.findViewById(R.id.menupanel)).setOnClickListener((View v) -> MainActivity.drawerLayout.openDrawer(8388611));
      this.fab = (FloatingActionButton)rootView.findViewById(R.id.fabNewAppreciation);
      this.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.sharedDatabase.getThemeColor())));
      this.fab.setOnClickListener((View v) -> this.listener.openNewAppreciation());
      // Receives this fragment and the filter row so it can react to tab changes after the initial
      // check above.
      viewPager.addOnPageChangeListener(new FeedPageChangeListener(this, filterLayout));
      return rootView;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Pairs with the registration in onResume, so broadcasts sent while the fragment is paused
      // do not reach the button.
      LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.fabVisibilityReceiver);
   }

   @Override
   public void onResume() {
      super.onResume();
      LocalBroadcastManager.getInstance(this.context).registerReceiver(this.fabVisibilityReceiver, new IntentFilter("visibility_fab"));
   }
}
