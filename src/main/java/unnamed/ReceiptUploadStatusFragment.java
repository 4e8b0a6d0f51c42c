/*
 * Shows the user's receipts in four tabs (all, processing, approved, rejected) and launches image
 * picking and receipt search. onViewCreated wires the pager, tabs, theme colors and click
 * handlers. onResume registers with the default EventBus and calls loadReceipts, which asks
 * RestService for the list and reports back through onSuccess or onFailure. onSuccess builds a
 * fresh tab adapter of four ReceiptListFragment pages, each given the same list and a status,
 * while a String bus event or a child page's onRefresh reloads it. The context from onAttach and
 * the pager from onViewCreated must be set before loadReceipts, onRefresh or onSuccess run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import activity.luxottica.PickImageUploadReceiptActivity;
import activity.luxottica.SearchReceiptActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.model.SavePath;
import com.nguyenhoanglam.imagepicker.ui.camera.CameraActivty;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.root.cerra_rewards.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.MyCallback;
import retrofit.RestCallback;
import retrofit.RestService;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest.ReceiptStatus;
import unnamed.ApiRequest.RequestType;

import utils.AppController;

final public class ReceiptUploadStatusFragment extends Fragment implements View.OnClickListener, RestCallback<Objects>, ReceiptListFragment.ReceiptListListener {

    /**
     * Maps view id to found view. getCachedView fills it lazily, and it is emptied when the view
     * hierarchy or the fragment is destroyed.
     */
    public HashMap viewCache;
    public SharedDatabase themeManager;
    public Context context;
    /**
     * On a miss, looks the id up in the fragment's root view and caches the result. Before
     * onCreateView, or after the view is gone, getView is null, so the method returns null and
     * caches nothing. A lookup that finds nothing stores null, so that id is searched again on the
     * next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put( id, view);
        }
        return view;
    }

    /**
     * Given to the picker config as its preselected images, with restoreSelection turned on.
     */
    public ArrayList<Image> selectedImages = new ArrayList<Image>();
    public ViewPager pager;

    /**
     * Last list taken from a GET_RECEIPTS response; null until the first one arrives.
     */
    public ArrayList<Receipt> receipts;

    @Override
    public void onRefresh() {
        // Called by the child list pages. It throws if onViewCreated has not yet found the pager,
        // then reloads all tabs, not just the visible one.
        ViewPager viewPager = this.pager;
        if (viewPager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        viewPager.getCurrentItem();
        this.loadReceipts();
    }

    @Override
    public void onAttach(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }

        super.onAttach(context);
        // Kept for loadReceipts and onSuccess, which read strings from it.
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100, the code onClick starts the picker with, together with result -1 and
        // non-null data, goes on. Any other result, such as a cancel, is ignored.
        if (requestCode != 100 || resultCode != -1 || data == null) {
            return;
        }

        // The chosen images are forwarded to PickImageUploadReceiptActivity under imageList. A
        // missing extra shows a long toast telling the user to use the camera app and pick the
        // photo from the gallery.
        ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
        ArrayList<Image> list = images instanceof ArrayList ? images : null;
        if (list != null) {
            Intent uploadReceiptIntent = new Intent(this.getContext(), PickImageUploadReceiptActivity.class);
            uploadReceiptIntent.putParcelableArrayListExtra("imageList", list);
            startActivity(uploadReceiptIntent);
            super.onActivityResult(requestCode, resultCode, data);

        } else {

            String em = "Something went wrong with camera, please capture receipt pic using camera application and try to pick it from gallery in this app.";
            Toast.makeText(getActivity(), (CharSequence) em, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        switch (view.getId()) {
            case R.id.fab:
                // appName stays null when the fragment is not attached or has no resources. It
                // becomes the picker's save folder name below.
                Context mContext = this.context;
                String appName = null;
                String appName2;
                if (mContext != null) {
                    Resources resources = mContext.getResources();
                    if (resources != null) {
                        appName2 = resources.getString(R.string.app_name);
                        appName = appName2;
                    }
                }
                Context context = this.getContext();

                // The config is filled twice, and the second block wins for every repeated field.
                // maxSize goes from Integer.MAX_VALUE to 10, and the titles and limit message go
                // from resources to fixed English text. pickerMode goes from SavePath.DEFAULT to a
                // SavePath named after the app, and restoreSelection goes from false to true, with
                // selectedImages as the selection.
                Config config = new Config();

                // Requires the fragment to be attached, since getContext returns null otherwise.
                Resources resources = context.getResources();

                config.returnAfterCapture = false;
                config.multipleMode = true;
                config.folderMode = true;
                config.showCamera = true;
                config.maxSize = Integer.MAX_VALUE;
                config.doneTitle = resources.getString(R.string.imagepicker_action_done);
                config.folderTitle = resources.getString(R.string.imagepicker_title_folder);
                config.imageTitle = resources.getString(R.string.imagepicker_title_image);
                config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images);
                config.pickerMode = SavePath.DEFAULT;

                config.restoreSelection = false;
                config.selectedImages = new ArrayList<>();

                config.toolbarColor = "#ffffff";
                config.statusBarColor = "#000000";
                config.toolbarTextColor = "#000000";
                config.toolbarIconColor = "#000000";
                config.progressBarColor = "#4CAF50";
                config.backgroundColor = "#ffffff";
                config.returnAfterCapture = false;
                config.multipleMode = true;
                config.folderMode = true;
                config.showCamera = true;
                config.folderTitle = "Albums";
                config.imageTitle = "Galleries";
                config.doneTitle = "Done";
                config.limitMessage = "You have reached selection limit.";
                config.maxSize = 10;
                config.pickerMode = new SavePath(appName, false);
                config.selectedImages = selectedImages;
                config.restoreSelection = true;

                // Capture-only configs open the camera directly, otherwise the picker is shown
                Intent intent;
                // returnAfterCapture is set false above, so the ImagePickerActivity branch is
                // taken. The picked images come back through onActivityResult under request code
                // 100.
                if (!config.returnAfterCapture) {
                    intent = new Intent(getActivity(), ImagePickerActivity.class);
                    intent.putExtra("ImagePickerConfig", config);
                } else {
                    intent = new Intent(getActivity(), CameraActivty.class);
                    intent.putExtra("ImagePickerConfig", config);
                    intent.addFlags(65536);
                }
                if (!config.returnAfterCapture) {
                    startActivityForResult(intent, 100);
                } else {
                    getActivity().overridePendingTransition(0, 0);
                    startActivityForResult(intent, 100);
                }

                break;
            case  R.id.linear_search:
                // Search opens SearchReceiptActivity with no extras and expects no result.
                Intent searchIntent = new Intent(getActivity(), SearchReceiptActivity.class);
                startActivity(searchIntent);
                break;


        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_receipt_upload_status, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        // Pairs with the registration in onResume. Because unregistering happens only here, String
        // events still trigger reloads while the fragment is paused or stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing them makes getCachedView
        // look them up again in the next view.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onFailure( Call<Response<Objects>> call, Throwable throwable, RequestType requestType) {

        // Stops the pull-to-refresh spinner if the view still exists. The error is only printed,
        // and no message reaches the user.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.getCachedView(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        throwable.getLocalizedMessage();
        throwable.printStackTrace();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent( String data) {
        // Any String posted to the default EventBus, whatever its content, triggers a reload on
        // the main thread.
        if (data == null) {
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        } else {
            this.loadReceipts();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard is needed because EventBus rejects registering the same
        // subscriber twice, and onResume runs again after every pause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reloading on each resume refreshes the tabs when the user comes back to this screen, for
        // example from the upload activity.
        loadReceipts();
    }

    @Override
    public void onSuccess( Response<Objects> response, RequestType requestType) {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.getCachedView(R.id.swipe_refresh_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // Only GET_RECEIPTS is handled; any other request type just stops the spinner.
        if (requestType != null) {

            // The receipts response.
            switch (requestType) {
                case GET_RECEIPTS:
                    // A null body, or a body whose receipts list is null, throws here.
                    Object object2 = response.body();
                    if (object2 == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    this.receipts = ((ReceiptsResponse) object2).receipts;
                    ArrayList<Receipt> receipts = this.receipts;
                    if (receipts == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The response can arrive after the fragment has been removed, when the child
                    // fragment manager can't be used. So the tabs are rebuilt only while the
                    // fragment is added, though receipts is stored either way.
                    if (this.isAdded()) {
                        FragmentManager fragmentManager = this.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                        // Each successful load replaces the old adapter with a new one holding
                        // four new pages. Each page gets the same full list plus its
                        // ReceiptStatus.
                        FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentManager);

                        Context allContext = this.getContext();
                        if (allContext == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ReceiptListFragment all = ReceiptListFragment.newInstance(allContext, this, ReceiptStatus.ALL, receipts);
                        String text = this.context.getString(R.string.all);
                        Intrinsics.checkNotNullExpressionValue(text, "mContext!!.getString(R.string.all)");
                        adapter.addFragment(all, text);

                        Context processingContext = this.getContext();
                        if (processingContext == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ReceiptListFragment processing = ReceiptListFragment.newInstance(processingContext, this, ReceiptStatus.PROCESSING, receipts);
                        String text2 = this.context.getString(R.string.process);
                        Intrinsics.checkNotNullExpressionValue(text2, "mContext!!.getString(R.string.process)");
                        adapter.addFragment(processing, text2);

                        Context approvedContext = this.getContext();
                        if (approvedContext == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ReceiptListFragment approved = ReceiptListFragment.newInstance(approvedContext, this, ReceiptStatus.APPROVED, receipts);
                        String approvedText = this.context.getString(R.string.approved);
                        Intrinsics.checkNotNullExpressionValue(approvedText, "mContext!!.getString(R.string.approved)");
                        adapter.addFragment(approved, approvedText);

                        Context rejectedContext = this.getContext();
                        if (rejectedContext == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        ReceiptListFragment rejected = ReceiptListFragment.newInstance(rejectedContext, this, ReceiptStatus.REJECTED, receipts);
                        String rejectText = this.context.getString(R.string.rejected);
                        Intrinsics.checkNotNullExpressionValue(rejectText, "mContext!!.getString(R.string.rejected)");
                        adapter.addFragment(rejected, rejectText);

                        ViewPager viewPager = this.pager;
                        if (viewPager == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        viewPager.setAdapter(adapter);
                        viewPager = this.pager;
                        if (viewPager == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        // A limit of 4 covers the three other pages on either side, so all four
                        // tab pages stay alive while swiping.
                        viewPager.setOffscreenPageLimit(4);
                    }
                    break;
            }
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        // The pager is found directly rather than through the cache. It must be set before
        // onSuccess or onRefresh run.
        this.pager = view.findViewById(R.id.pagerReceiptUpload);

        ((LinearLayout) this.getCachedView(R.id.linear_search)).setOnClickListener((View.OnClickListener) this);

        ((LinearLayout) this.getCachedView(R.id.menupanel)).setOnClickListener(MenuPanelClickListener.INSTANCE);

        // themeManager must be assigned before the color calls below, which read it.
        // setupWithViewPager runs before any adapter exists, and the tab titles follow once
        // onSuccess sets one.
        this.themeManager = SharedDatabase.getInstance(this.getActivity());
        ((TabLayout) this.getCachedView(R.id.tabs)).setupWithViewPager(this.pager);
        TabLayout tabLayout = (TabLayout) this.getCachedView(R.id.tabs);
        Intrinsics.checkNotNullExpressionValue(tabLayout, "tabs");
        tabLayout.setTabGravity(1);

        // The theme color string must be in a form Color.parseColor accepts, such as #RRGGBB.
        // Otherwise, or when it is null, parseColor throws and the rest of the view setup does not
        // run.
        String tabColor;
        ((TabLayout) this.getCachedView(R.id.tabs)).setSelectedTabIndicatorColor(Color.parseColor(this.themeManager != null ? this.themeManager.getThemeColor() : (String) null));
        FloatingActionButton fab = (FloatingActionButton) this.getCachedView(R.id.fab);
        Intrinsics.checkNotNullExpressionValue(fab, "fab");
        SharedDatabase manager = this.themeManager;
        if (manager != null) {
            tabColor = manager.getThemeColor();
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        // The floating button is tinted with the same theme color as the tab indicator.
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tabColor)));
        ((FloatingActionButton) this.getCachedView(R.id.fab)).setOnClickListener((View.OnClickListener) this);
    }

    public final void loadReceipts() {
        // The base URL is joined to the path with no separator added, so it must end with a slash.
        final String urlReceipts = AppController.getInstance().getSelectedUrl() + "profiles/api/receipts/";

        final RestService service = RestService.getInstance(getActivity());
        // context is set in onAttach, so a call before attach throws here.
        Context mContext = this.context;
        if (mContext == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The result comes back through onSuccess or onFailure tagged GET_RECEIPTS. The
        // loading_receipts string is passed to MyCallback.
        service.getReceipts(urlReceipts, AppController.getInstance().getHeaders()  ,
                new MyCallback<>(getActivity(), this, true,
                        mContext.getString(R.string.loading_receipts), RequestType.GET_RECEIPTS));

    }
}
