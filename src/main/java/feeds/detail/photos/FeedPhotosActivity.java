/*
 * Shows feed photos one at a time in a horizontal, snapping list and lets the user close the
 * screen or download a photo. injectDependencies builds the view model, layout manager and
 * adapter. initViews needs those to wire the RecyclerView, and it seeds the view model's photos
 * value from the extras that newIntent writes. observeViewModel pushes that value into the adapter
 * and listens to the adapter's selection stream. A "download" selection stores its URL in
 * pendingUrl and asks the permission helper for storage access; onPermissionsGranted then
 * downloads that stored URL using the view model's schedulers and disposables.
 */
package feeds.detail.photos;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.Single;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.root.cerra_rewards.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RestService;

import unnamed.BaseActivityHolder;
import unnamed.ComponentHolder;
import io.reactivex.functions.Consumer;
import unnamed.ContextHolder;
import unnamed.DownloadErrorConsumer;
import unnamed.DownloadSuccessConsumer;
import unnamed.FeedPhotosViewModel;
import dagger.internal.Preconditions;
import unnamed.FeedRepository;
import unnamed.InjectionHelpers;
import okhttp3.ResponseBody;
import unnamed.InstanceFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.core.util.Pair;
import unnamed.PermissionHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import unnamed.PairListAdapter;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Reflection;
import unnamed.SchedulerProvider;
import unnamed.ServiceBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelStoreOwner;

import utils.AppController;
import utils.base.DIBaseActivity;

public final class FeedPhotosActivity extends DIBaseActivity<FeedPhotosViewModel> implements PermissionHelper.PermissionCallback {

  /**
   * Subscription to the adapter's selection stream. It stays null until observeViewModel runs and
   * is disposed in onDestroy.
   */
  public Disposable subscription;
  public PairListAdapter feedPhotosAdapter;
  /**
   * URL picked for download, held across the permission request so onPermissionsGranted knows
   * which image to fetch.
   */
  public String pendingUrl;
  public PermissionHelper permissionHelper;
  public LinearLayoutManager linearLayoutManager;
  /**
   * Maps view ids to found views and is created on first use by getCachedView.
   */
  public HashMap viewCache;

  /**
   * Looks each id up once and reuses the result. A null lookup is stored but retried on the next
   * call, because a null entry reads the same as a missing one.
   */
  public View getCachedView(int id) {
    if (viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_feed_photos;
  }

  @Override
  public void injectDependencies(ComponentHolder component) {
    // The component must be a ServiceBinding; any other component type fails this cast.
    ServiceBinding binding = (ServiceBinding) component;
    BaseActivityHolder activityHolder = binding.client;
    SchedulerProvider schedulerProvider = binding.callback.schedulerProvider();
    Preconditions.checkNotNull(schedulerProvider,
        "Cannot return null from a non-@Nullable component method");
    CompositeDisposable compositeDisposable = binding.callback.compositeDisposable();
    Preconditions.checkNotNull(compositeDisposable,
        "Cannot return null from a non-@Nullable component method");
    ContextHolder contextHolder = binding.callback.contextHolder();
    // A new repository is built on each injection, from the shared context holder.
    FeedRepository repository = new FeedRepository(contextHolder);
    File file = binding.callback.file();
    Preconditions.checkNotNull(file,
        "Cannot return null from a non-@Nullable component method");
    ViewModelStoreOwner viewModelStoreOwner = activityHolder.activity;
    // Factory that builds FeedPhotosViewModel from the scheduler provider, disposables, context
    // holder, repository and file gathered above.
    unnamed.ViewModelProvider viewModelFactory = new unnamed.ViewModelProvider<>(
        Reflection.getOrCreateKotlinClass(FeedPhotosViewModel.class),
        new InstanceFactory(schedulerProvider,
            compositeDisposable, contextHolder, repository, file));
    // Reuses the view model kept for this screen, or creates and keeps a new one.
    ViewModel model = new ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(FeedPhotosViewModel.class);
    FeedPhotosViewModel viewModel = (FeedPhotosViewModel) model;

    Preconditions.checkNotNull(viewModel,
        "Cannot return null from a non-@Nullable @Provides method");

    this.viewModel = viewModel;
    // Its orientation is set later, in initViews.
    linearLayoutManager = InjectionHelpers.provideLinearLayoutManager(binding.client);
    BaseActivityHolder activityHolder2 = binding.client;
    Lifecycle lifecycle;
    // The adapter starts with no items and is tied to the activity lifecycle; photos arrive
    // through the photos observer.
    PairListAdapter
        photosAdapter = new PairListAdapter(lifecycle = activityHolder2.activity.getLifecycle(),
        new ArrayList<>(),
        PublishSubject.create());
    Preconditions.checkNotNull(photosAdapter,
        "Cannot return null from a non-@Nullable @Provides method");
    feedPhotosAdapter = photosAdapter;
  }

  @Override
  public void initViews(Bundle bundle) {
    permissionHelper = new PermissionHelper(this);
    // A horizontal layout combined with PagerSnapHelper makes the list settle on one photo per
    // swipe.
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    RecyclerView rvPhotoView = (RecyclerView) getCachedView(R.id.rvPhotoView);
    rvPhotoView.setLayoutManager(linearLayoutManager);
    rvPhotoView.setAdapter(feedPhotosAdapter);
    new PagerSnapHelper().attachToRecyclerView((RecyclerView) getCachedView(R.id.rvPhotoView));

    // These extras are written by newIntent. The position falls back to 0 when absent, and the
    // list is null if the activity was started without that extra.
    ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
    int initialPosition = getIntent().getIntExtra("initial_position", 0);

    // LiveData hands its latest value to an observer when it becomes active, so the observer from
    // observeViewModel gets this pair even if it is registered afterwards.
    getViewModel().photos.setValue(new Pair<Integer, List<String>>(initialPosition, imageUrls));
  }

  @Override
  public void observeViewModel() {
    super.observeViewModel();
    getViewModel().photos.observe(this, new Observer() {
      @Override
      public void onChanged(Object it) {
        Pair pair = (Pair) it;
        // The first slot is the start position. For example, the pair (2, [a, b, c]) loads three
        // photos and scrolls to c.
        feedPhotosAdapter.setItems((List) pair.second);
        ((RecyclerView) getCachedView(R.id.rvPhotoView)).scrollToPosition(((Integer) pair.first));
      }
    });

    subscription = feedPhotosAdapter.selections
        .subscribe(new Consumer() {
          @Override
          public void accept(Object t) {
            // Each selection pairs an action name with a URL; names other than "close" and
            // "download" are ignored.
            Pair pair = (Pair) t;

            switch (((String) pair.first)) {
              case "close":
                finish();
                break;
              case "download":
                pendingUrl = ((String) pair.second);
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The download only starts from a permission callback. Request code 101 is passed
                // through to those callbacks.
                permissionHelper.checkPermissions(permissions, getString(R.string.app_needs_external_to_access_media_files), 101);
                break;
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The null check covers destruction before observeViewModel has subscribed.
    if (subscription != null)
      subscription.dispose();
  }

  public void onPermissionsGranted(int requestCode, ArrayList<String> perms) {

  }

  @Override
  public void onPermissionsGranted(int requestCode) {
    FeedPhotosViewModel viewModel = getViewModel();
    String url = pendingUrl;
    // The loading flag is raised before the request starts. The success and error consumers both
    // receive the view model, and the success consumer also gets the URL.
    viewModel.loading.setValue(Boolean.TRUE);
    CompositeDisposable compositeDisposable = viewModel.compositeDisposable;
    // The request runs on the view model's io scheduler and delivers its result on the main
    // thread. Adding it to the view model's composite means it is disposed along with whatever
    // else that composite holds.
    Single<ResponseBody> request = RestService.getInstance(AppController.getInstance()).downloadImage(url);
    compositeDisposable.add(request
        .subscribeOn(viewModel.schedulerProvider.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DownloadSuccessConsumer<>(viewModel, url), new DownloadErrorConsumer<>(viewModel)));
  }

  @Override
  public void onPermissionsDenied(int requestCode) {
  }

  @Override
  public void onPermissionsPermanentlyDenied(int requestCode) {

  }

  @Override
  public void onSomePermissionsDenied(int requestCode, ArrayList<String> permissions) {
    // The dialog's action opens this app's settings screen, where the user can grant storage
    // access by hand.
    PermissionHelper.showSettingsDialog(this, getString(R.string.external_storage_permission_required),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            PermissionHelper.openAppSettings(FeedPhotosActivity.this);
          }
        });
  }

  /** The helper asks for the permissions the user has not granted yet. */
  @Override
  public void onRequestPermissions(int requestCode, String[] permissions) {
    ActivityCompat.requestPermissions(this, permissions, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // A null array fails through Kotlin's parameter check, so only non-null arrays reach the
    // permission helper.
    if (permissions == null) Intrinsics.checkNotNullParameter(null, "permissions");
    else if (grantResults == null) Intrinsics.checkNotNullParameter(null, "grantResults");
    else permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
  }

  /**
   * Builds the intent that initViews reads: the start position and the list of image URLs. A null
   * context or list throws a NullPointerException.
   */
  public static final Intent newIntent(final Context context, final int initialPosition, final ArrayList<String> imagesList) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "context");
      throw null;
    }
    if (imagesList == null) {
      Intrinsics.checkNotNullParameter(null, "imagesList");
      throw null;
    }
    Intent intent = new Intent(context, FeedPhotosActivity.class);
    intent.putExtra("initial_position", initialPosition);
    intent.putStringArrayListExtra("image_urls", imagesList);
    return intent;
  }
}
