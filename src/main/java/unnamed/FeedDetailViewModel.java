/*
 * Turns the single FeedPost held in the inherited dataSource into separate LiveData fields that a
 * detail screen can observe, each made by passing a source and a mapper to rc.j0. Plain fields use
 * shared mapper instances, while formatted text, image lists and the permission flag use mappers
 * built here with this view model or the shared database. All of this work runs once in the
 * constructor. pendingEvents is the only field created as a new object instead of being derived
 * from a source.
 */
package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;

import java.util.List;

public final class FeedDetailViewModel extends BaseViewModel<FeedPost> {
    public final LiveData<String> fullName;
    public final LiveData<String> departmentName;
    public final LiveData<String> avatarUrl;
    public final LiveData<String> title;
    public final LiveData<SpannableString> formattedDescription;
    public final LiveData<String> formattedCreatedOn;
    public final LiveData<dp3<List<String>, List<String>>> imageLists;


    public final lr<Event2<PollMenuEvent>> pendingEvents = new lr<>();
    public final LiveData<FeedPost> post;
    public final LiveData<Boolean> isNotOwner;
    public final LiveData<Boolean> allowUserPostFeed;
    public final LiveData<String> formattedGifDescription;
    public final LiveData<dp3<Integer, PollInfo>> pollData;

    public FeedDetailViewModel(FeedRepository sourceRepository, DisposableContainer disposableContainer, PollRepository pollRepository, SharedDatabase sharedDatabase) {
        super(sourceRepository, disposableContainer, pollRepository);
        LiveData<Integer> idMapper = rc.j0(this.dataSource, PostIdMapper.idMapper);

        fullName = rc.j0(dataSource, PostFieldMapper.fullNameMapper);
        departmentName = rc.j0(dataSource, PostFieldMapper.departmentNameMapper);
        avatarUrl = rc.j0(dataSource, PostFieldMapper.avatarUrlMapper);
        title = rc.j0(dataSource, PostFieldMapper.titleMapper);

        // Reads only the post's description and hands it to the inherited formatDescription to get
        // styled text.
        formattedDescription = rc.j0(dataSource, new jg() {
            @Override
            public Object f(Object o) {
                FeedPost input = (FeedPost) o;
                return formatDescription(input.description);
            }
        });

        // PostFormatMapper gets kind 0 here and kind 1 for formattedGifDescription below, and both
        // receive this view model.
        formattedCreatedOn = rc.j0(dataSource, new PostFormatMapper(0, this));

        // Pairs two lists built from the same images; only the first flag differs, false for the
        // first list and true for the second.
        imageLists = rc.j0(dataSource, new jg() {
            @Override
            public Object f(Object o) {
                FeedPost input = (FeedPost) o;
                return new dp3<>(
                        buildImageList(input.images, false, false),
                        buildImageList(input.images, true, false)
                );
            }
        });

        LiveData<Boolean> canEdit = rc.j0(dataSource, PostFlagMapper.CAN_EDIT);
        LiveData<Boolean> canDelete = rc.j0(dataSource, PostFlagMapper.CAN_DELETE);
        pollData = rc.j0(dataSource, PollInfoMapper.pollInfoMapper);
        formattedGifDescription = rc.j0(dataSource, new PostFormatMapper(1, this));
        post = rc.j0(dataSource, IdentityMapper.identityMapper);
        // Derived from post rather than dataSource, so post has to be assigned before this line.
        isNotOwner = rc.j0(post, PostPermissionFunction.notOwnerMapper);
        // The mapper ignores the post and reads the flag from sharedDatabase each time it runs.
        allowUserPostFeed = rc.j0(dataSource, new FeedPermissionMapper(sharedDatabase));


    }


    @Override
    public void onCleared() {

    }
}
