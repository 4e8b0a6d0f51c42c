/*
 * Function that turns a FeedResponse into display text, chosen by kind: the first department's
 * name or an empty string, the title, the profile image URL, or the full name. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import utils.AppController;

public final class PostTextMapper<I, O> implements Function {
    public static final PostTextMapper DEPARTMENT_NAME = new PostTextMapper(0);
    public static final PostTextMapper TITLE = new PostTextMapper(1);
    public static final PostTextMapper PROFILE_IMAGE = new PostTextMapper(2);
    public static final PostTextMapper FULL_NAME = new PostTextMapper(3);
    public final int kind;

    public PostTextMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object it) {
        int kind = this.kind;
        if (kind == 0) {
            // An empty departments list gives an empty string instead of calling get(0).
            return !((FeedResponse) it).userInfo.departments.isEmpty() ? ((FeedResponse) it).userInfo.departments.get(0).name : "";
        } else if (kind == 1) {
            return ((FeedResponse) it).title;
        } else {
            if (kind == 2) {
                // The profile URL is the app's selected base URL followed directly by profileImg,
                // with no separator added.
                StringBuilder sb = new StringBuilder();
                AppController instance = AppController.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "AppController.getInstance()");
                sb.append(instance.getSelectedUrl());
                sb.append(((FeedResponse) it).userInfo.profileImg);
                return sb.toString();
            } else if (kind == 3) {
                // First and last name are joined by one space, so firstName X and lastName Y give
                // X Y.
                return ((FeedResponse) it).userInfo.firstName + ' ' + ((FeedResponse) it).userInfo.lastName;
            } else {
                throw null;
            }
        }
    }
}
