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
import unnamed.Consumer;
import unnamed.ContextHolder;
import unnamed.DownloadErrorConsumer;
import unnamed.DownloadSuccessConsumer;
import unnamed.FeedPhotosViewModel;
import unnamed.FileUtils2;
import unnamed.ImageDownloadResponse;
import unnamed.InstanceFactory;
import unnamed.Lifecycle;
import unnamed.LiveDataObserver;
import unnamed.MainScheduler;
import unnamed.Pair;
import unnamed.PermissionHelper;
import unnamed.PhotoSnapHelper;
import unnamed.PhotosAdapter;
import unnamed.PostListRepository;
import unnamed.Reflection;
import unnamed.SchedulerProvider;
import unnamed.ServiceBinding;
import unnamed.StringUtils2;
import unnamed.ViewIds3;
import unnamed.ViewModel;
import unnamed.ViewModelAttachable;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProviderFactory;
import unnamed.ViewModelStore;
import unnamed.ViewModelStoreOwner;

import utils.AppController;
import utils.base.DIBaseActivity;

/**
 * Full-screen, horizontally paged viewer for a feed post's images, with a per-image close action
 * and a download action gated on storage permission.
 */
public final class FeedPhotosActivity extends DIBaseActivity<FeedPhotosViewModel> implements PermissionHelper.PermissionCallback {

  public Disposable subscription;
  public PhotosAdapter feedPhotosAdapter;
  public String pendingUrl;
  public PermissionHelper permissionHelper;
  public LinearLayoutManager linearLayoutManager;
  public HashMap viewCache;

  /**
   * Caches findViewById results by id; a missing id is cached as null and looked up again on the
   * next call.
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
    // Dependencies are assembled by hand from the component; each null check fails fast, so a
    // provider that returns null stops injection here.
    ServiceBinding binding = (ServiceBinding) component;
    BaseActivityHolder activityHolder = binding.client;
    SchedulerProvider schedulerProvider = binding.callback.schedulerProvider();
    FileUtils2.checkNotNull(schedulerProvider,
        "Cannot return null from a non-@Nullable component method");
    CompositeDisposable compositeDisposable = binding.callback.compositeDisposable();
    FileUtils2.checkNotNull(compositeDisposable,
        "Cannot return null from a non-@Nullable component method");
    ContextHolder contextHolder = binding.callback.contextHolder();
    PostListRepository repository = StringUtils2.createRepository(contextHolder,
        "Cannot return null from a non-@Nullable component method");
    File file = binding.callback.file();
    FileUtils2.checkNotNull(file,
        "Cannot return null from a non-@Nullable component method");
    ViewModelStoreOwner viewModelStoreOwner = activityHolder.activity;
    ViewModelProviderFactory viewModelFactory = new ViewModelProviderFactory<>(
        Reflection.getOrCreateKotlinClass(FeedPhotosViewModel.class),
        new InstanceFactory(schedulerProvider,
            compositeDisposable, contextHolder, repository, file));
    ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
    String canonicalName = FeedPhotosViewModel.class.getCanonicalName();
    // A view model class without a canonical name (local or anonymous) cannot be keyed in the
    // store, so it is rejected below.
    if (canonicalName != null) {
      // Reuse the view model kept in the store under the default key, or create and store a new one
      Class<FeedPhotosViewModel> modelClass = FeedPhotosViewModel.class;
      // The key matches the default key of ViewModelProvider, so a model stored by a standard
      // provider for this class is the one reused here.
      String key = StringUtils2
          .concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
      ViewModel model = viewModelStore.mMap.get(key);
      if (modelClass.isInstance(model)) {
        if ((Object) viewModelFactory instanceof ViewModelAttachable) {
          ((ViewModelAttachable) (Object) viewModelFactory).onRequery(model);
        }
      } else {
        if ((Object) viewModelFactory instanceof ViewModelFactory) {
          model = ((ViewModelFactory) (Object) viewModelFactory)
              .create(key, FeedPhotosViewModel.class);
        } else {
          model = viewModelFactory.create(FeedPhotosViewModel.class);
        }

        // Putting a new model under a used key evicts the old one, and onCleared releases its
        // resources.
        ViewModel oldModel = viewModelStore.mMap.put(key, model);
        if (oldModel != null) {
          oldModel.onCleared();
        }
      }

      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(\n     \u2026tosViewModel::class.java)");

      FeedPhotosViewModel viewModel = (FeedPhotosViewModel) model;

      FileUtils2.checkNotNull(viewModel,
          "Cannot return null from a non-@Nullable @Provides method");

      this.viewModel = viewModel;
      // The layout manager and adapter are created on every injection, while the view model can
      // survive from an earlier instance.
      linearLayoutManager = FileUtils2.createLinearLayoutManager(binding.client);
      BaseActivityHolder activityHolder2 = binding.client;
      Lifecycle lifecycle;
      PhotosAdapter
          photosAdapter = new PhotosAdapter(lifecycle = activityHolder2.activity.getLifecycle(),
          StringUtils2.createLifecycleProvider(lifecycle,
              "activity.lifecycle"),
          StringUtils2.createSubject("PublishSubject.create()"));
      FileUtils2.checkNotNull(photosAdapter,
          "Cannot return null from a non-@Nullable @Provides method");
      feedPhotosAdapter = photosAdapter;
    } else {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
  }

  @Override
  public void initViews(Bundle bundle) {
    // The permission helper is created before any click can arrive, since observeViewModel routes
    // download clicks through it.
    permissionHelper = new PermissionHelper(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    RecyclerView rvPhotoView = (RecyclerView) getCachedView(ViewIds3.rvPhotoView);
    rvPhotoView.setLayoutManager(linearLayoutManager);
    rvPhotoView.setAdapter(feedPhotosAdapter);
    // The snap helper makes each swipe settle on one whole image.
    new PhotoSnapHelper().attachToRecyclerView((RecyclerView) getCachedView(ViewIds3.rvPhotoView));

    // Extras are read under the same keys that newIntent writes; a missing position falls back to
    // the first image.
    ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("image_urls");
    int initialPosition = getIntent().getIntExtra("initial_position", 0);

    // The position and the URL list are published as one pair so the observer sets the items
    // before it scrolls.
    getViewModel().photos.j(new Pair<Integer, List<String>>(initialPosition, imageUrls));
  }

  @Override
  public void observeViewModel() {
    super.observeViewModel();
    getViewModel().photos.observe(this, new LiveDataObserver() {
      @Override
      public void onChanged(Object it) {
        Pair pair = (Pair) it;
        // Items must be set before scrolling, or the position would point past an empty list.
        feedPhotosAdapter.setItems((List) pair.second);
        ((RecyclerView) getCachedView(ViewIds3.rvPhotoView)).scrollToPosition(((Integer) pair.first));
      }
    });

    // Click events arrive as (action, value) pairs; unknown actions are ignored.
    subscription = feedPhotosAdapter.clickSubject
        .subscribe(new Consumer() {
          @Override
          public void accept(Object t) {
            Pair pair = (Pair) t;

            switch (((String) pair.first)) {
              case "close":
                finish();
                break;
              case "download":
                // The URL is held until the permission result comes back, as the request is
                // asynchronous.
                pendingUrl = ((String) pair.second);
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionHelper.requestPermissions(permissions, getString(R.string.app_needs_external_to_access_media_files), 101);
                break;
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // The click subscription lives beyond the view model's disposables, so it is released here to
    // stop events reaching a finished activity.
    if (subscription != null)
      subscription.dispose();
  }

  @Override
  public void onPermissionsGranted(int requestCode, ArrayList<String> perms) {

  }

  /**
   * Downloads whatever URL was last stored by a download click; the request runs on the IO
   * scheduler and its result is handled on the main thread.
   */
  @Override
  public void onPermissionGranted(int requestCode) {
    FeedPhotosViewModel viewModel = getViewModel();
    String url = pendingUrl;
    viewModel.loading.j(Boolean.TRUE);
    CompositeDisposable compositeDisposable = viewModel.compositeDisposable;
    Single<ImageDownloadResponse> request = RestService.getInstance(AppController.getInstance()).downloadImage(url);
    // Adding the request to the view model's composite ties its lifetime to the view model rather
    // than the activity.
    compositeDisposable.add(request
        .subscribeOn(viewModel.schedulerProvider.io())
        .observeOn(MainScheduler.mainThread())
        .subscribe(new DownloadSuccessConsumer<>(viewModel), new DownloadErrorConsumer<>(viewModel)));
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] perms) {
  }

  @Override
  public void onPermissionPermanentlyDenied(int requestCode) {

  }

  /**
   * The rationale dialog's button sends the user to the app's settings screen.
   */
  @Override
  public void onPermissionRationale(int requestCode) {
    PermissionHelper.showRationaleDialog(this, getString(R.string.external_storage_permission_required),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            PermissionHelper.openAppSettings(FeedPhotosActivity.this);
          }
        });
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Both arrays are required; the permission helper receives only non-null results.
    if (permissions == null) Intrinsics.checkNotNullParameter(null, "permissions");
    else if (grantResults == null) Intrinsics.checkNotNullParameter(null, "grantResults");
    else permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Builds the launch intent; null context or image list throws at once rather than failing later
   * in the activity.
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
