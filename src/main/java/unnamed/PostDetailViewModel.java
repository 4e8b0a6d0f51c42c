/*
 * View model for one post's detail screen. Every exposed LiveData is a CompatUtils.map projection
 * of the post held in the base class's postData, so all of them recompute whenever a new
 * FeedResponse is set there. The mappers are shared singletons, or PostFormatMapper instances that
 * call back into this model for date and GIF formatting. actionEvent, updateEvent and scrollEvent
 * are separate MutableLiveValue channels. postUpdateEvent fills updateEvent from the current post
 * and the base class's selected index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class PostDetailViewModel extends BaseViewModel<FeedResponse> {
    public final SharedDatabase userSettings;

    public final LiveData<String> title;

    public final LiveData<SpannableString> descriptionText;

    public final LiveData<String> createdDate;

    public final LiveData<Pair<List<String>, List<String>>> imageUrls;

    public final LiveData<String> authorName;

    public final LiveData<String> departmentName;

    public final LiveData<String> profileImage;

    public final LiveData<Integer> commentCount;

    public final LiveData<Integer> clapCount;

    public final LiveData<Boolean> hasClapped;

    public final MutableLiveValue<ActionResult> actionEvent;

    public final LiveData<String> gifTag;

    /**
     * Carries (selected index, post id) pairs wrapped in Event; within this class only
     * postUpdateEvent sets it.
     */
    public final MutableLiveValue<Event<Pair<Integer, Integer>>> updateEvent;

    public final LiveData<FeedResponse> post;

    public final LiveData<Boolean> isNotOwner;

    public final LiveData<Boolean> allowUserPostFeed;

    public final MutableLiveValue<Event<Pair<Integer, Integer>>> scrollEvent;

    public final LiveData<Boolean> priority;

    public final LiveData<Boolean> isAdmin;

    public final PostListRepository postRepository;

    /**
     * Does nothing unless both a post and a selected index are present. With index 3 and post id
     * 42 it emits Event(Pair(3, 42)).
     */
    public final void postUpdateEvent() {
        FeedResponse value = postData.getValue();
        if (value != null) {
            Integer selectedIndex = selectedIndexData.getValue();
            if (selectedIndex != null) {
                updateEvent.setValue(new Event<>(new Pair<>(selectedIndex, Integer.valueOf(value.id))));
            }
        }
    }

    public PostDetailViewModel(SchedulerProvider provider, DisposableStore disposables, ContextHolder contextHolder, PostListRepository postRepository, SharedDatabase database) {
        super(provider, disposables, contextHolder);
        this.postRepository = postRepository;
        this.userSettings = database;
        // Each checkNotNullExpressionValue below throws if map returned null; its string serves
        // only as the message for that exception.
        LiveData<String> titleData = CompatUtils.map(postData, PostTextMapper.TITLE);
        Intrinsics.checkNotNullExpressionValue(titleData, "Transformations.map(data){ it.title }");
        this.title = titleData;
        // The description is rebuilt as a SpannableString through formatDescription on every post
        // change.
        LiveData<SpannableString> descriptionData = CompatUtils.map(postData, new Function() {
            @Override
            public Object apply(Object o) {
                FeedResponse it = (FeedResponse) o;
                return PostDetailViewModel.this.formatDescription(it.description);
            }
        });
        Intrinsics.checkNotNullExpressionValue(descriptionData, "Transformations.map(data…ckForTag(it.description)}");
        this.descriptionText = descriptionData;
        // PostFormatMapper kind 0 calls back into formatCreatedOn with the post's created_on.
        LiveData<String> createdDateData = CompatUtils.map(postData, new PostFormatMapper(0, this));
        Intrinsics.checkNotNullExpressionValue(createdDateData, "Transformations.map(data…rmat(it.created_on)\n    }");
        this.createdDate = createdDateData;
        // Both lists are built from the same images. The first call passes false, false and the
        // second passes true, false, and the pair keeps that order.
        LiveData<Pair<List<String>, List<String>>> imageUrlsData = CompatUtils.map(postData, new Function() {
            @Override
            public Object apply(Object o) {
                FeedResponse it = (FeedResponse) o;
                return new Pair<>(PostDetailViewModel.this.buildImageList(it.images, false, false), PostDetailViewModel.this.buildImageList(it.images, true, false));
            }
        });
        Intrinsics.checkNotNullExpressionValue(imageUrlsData, "Transformations.map(data… = false\n        ))\n    }");
        this.imageUrls = imageUrlsData;
        // Author name, department and profile image come from PostTextMapper: first and last name
        // joined by a space, the first department or an empty string, and the selected base URL
        // plus the image path.
        LiveData<String> authorNameData = CompatUtils.map(postData, PostTextMapper.FULL_NAME);
        Intrinsics.checkNotNullExpressionValue(authorNameData, "Transformations.map(data…{it.userInfo.lastName}\" }");
        this.authorName = authorNameData;
        LiveData<String> departmentNameData = CompatUtils.map(postData, PostTextMapper.DEPARTMENT_NAME);
        Intrinsics.checkNotNullExpressionValue(departmentNameData, "Transformations.map(data…rtments[0].name else \"\" }");
        this.departmentName = departmentNameData;
        LiveData<String> profileImageData = CompatUtils.map(postData, PostTextMapper.PROFILE_IMAGE);
        Intrinsics.checkNotNullExpressionValue(profileImageData, "Transformations.map(data…t.userInfo.profileImg}\" }");
        this.profileImage = profileImageData;
        // COMMENT_COUNT maps a null commentsCount to 0, while CLAP_COUNT below passes clapCount
        // through as it is.
        LiveData<Integer> commentCountData = CompatUtils.map(postData, PostCountMapper.COMMENT_COUNT);
        Intrinsics.checkNotNullExpressionValue(commentCountData, "Transformations.map(data…(it.commentsCount) ?: 0 }");
        this.commentCount = commentCountData;
        LiveData<Boolean> canEditData = CompatUtils.map(postData, PostFlagMapper.CAN_EDIT);
        Intrinsics.checkNotNullExpressionValue(canEditData, "Transformations.map(data){ it.canEdit }");
        LiveData<Boolean> canDeleteData = CompatUtils.map(postData, PostFlagMapper.CAN_DELETE);
        Intrinsics.checkNotNullExpressionValue(canDeleteData, "Transformations.map(data){ it.canDelete }");
        LiveData<Integer> clapCountData = CompatUtils.map(postData, PostCountMapper.CLAP_COUNT);
        Intrinsics.checkNotNullExpressionValue(clapCountData, "Transformations.map(data){ it.clapCount }");
        this.clapCount = clapCountData;
        LiveData<Boolean> hasClappedData = CompatUtils.map(postData, PostFlagMapper.HAS_CLAPPED);
        Intrinsics.checkNotNullExpressionValue(hasClappedData, "Transformations.map(data) { it.hasClapped }");
        this.hasClapped = hasClappedData;
        this.actionEvent = new MutableLiveValue<>();
        // PostFormatMapper kind 1 calls back into findGifUrl with the post's description.
        LiveData<String> gifTagData = CompatUtils.map(postData, new PostFormatMapper(1, this));
        Intrinsics.checkNotNullExpressionValue(gifTagData, "Transformations.map(data…ckForGIF(it.description)}");
        this.gifTag = gifTagData;
        this.updateEvent = new MutableLiveValue<>();
        new MutableLiveValue<>();
        // The identity mapping gives a separate LiveData carrying the same FeedResponse, and
        // isNotOwner is derived from it.
        LiveData<FeedResponse> postMapped = CompatUtils.map(postData, PostIdentityMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(postMapped, "Transformations.map(data){ it }");
        this.post = postMapped;
        // Maps post rather than postData, so this value updates one link further down the chain.
        LiveData<Boolean> isNotOwnerData = CompatUtils.map(post, IsOwnerMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(isNotOwnerData, "Transformations.map(post…!it.isOwner\n            }");
        this.isNotOwner = isNotOwnerData;
        // The post itself is ignored: the value re-reads userSettings each time postData changes,
        // so a change to the setting alone does not update it.
        LiveData<Boolean> allowUserPostFeedData = CompatUtils.map(postData, new Function() {
            @Override
            public Object apply(Object o) {
                FeedResponse it = (FeedResponse) o;
                return Boolean.valueOf(PostDetailViewModel.this.userSettings.isAllowUserPostFeed());
            }
        });
        Intrinsics.checkNotNullExpressionValue(allowUserPostFeedData, "Transformations.map(data…ase.isAllowUserPostFeed }");
        this.allowUserPostFeed = allowUserPostFeedData;
        this.scrollEvent = new MutableLiveValue<>();
        // priority and isAdmin come straight from the post's flags through PostFlagMapper.
        LiveData<Boolean> priorityData = CompatUtils.map(postData, PostFlagMapper.PRIORITY);
        Intrinsics.checkNotNullExpressionValue(priorityData, "Transformations.map(data){ it.priority }");
        this.priority = priorityData;
        LiveData<Boolean> isAdminData = CompatUtils.map(postData, PostFlagMapper.IS_ADMIN);
        Intrinsics.checkNotNullExpressionValue(isAdminData, "Transformations.map(data) { it.isAdmin }");
        this.isAdmin = isAdminData;
    }

    /**
     * Empty override, so clearing the model runs no work from this class.
     */
    @Override
    public void onCleared() {
    }
}
