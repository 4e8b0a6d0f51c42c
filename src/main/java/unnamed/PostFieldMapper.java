/*
 * Reads one display string from a post, with kind choosing which; the four shared instances cover
 * kinds 0 to 3.
 */
package unnamed;

import utils.AppController;

public final class PostFieldMapper<I,O> implements jg {
    public final int kind;

    public PostFieldMapper(int i) {
        kind = i;
    }

    public final static PostFieldMapper departmentNameMapper = new PostFieldMapper(0);
    public final static PostFieldMapper titleMapper = new PostFieldMapper(1);
    public final static PostFieldMapper avatarUrlMapper = new PostFieldMapper(2);
    public final static PostFieldMapper fullNameMapper = new PostFieldMapper(3);

    @Override
    public final Object f(Object o) {
        FeedPost it = (FeedPost) o;
        switch (this.kind) {
            case 0:
                // Takes the first department's name, or an empty string when the user has no
                // departments.
                return !it.userInfo.departments.isEmpty() ? it.userInfo.departments.get(0).name : "";
            case 1:
                return it.title;
            case 2:
                // Joins the selected base URL and the profile image path with no separator, so
                // base B and path p.png give Bp.png.
                StringBuilder stringBuilder = new StringBuilder();
                AppController instance = AppController.getInstance();
                stringBuilder.append(instance.getSelectedUrl());
                stringBuilder.append(it.userInfo.profileImg);
                return stringBuilder.toString();
            case 3:
                // A null name part is appended as the text null, so first name Ann with a null
                // last name gives Ann null.
                stringBuilder = new StringBuilder();
                stringBuilder.append(it.userInfo.firstName);
                stringBuilder.append(" ");
                stringBuilder.append(it.userInfo.lastName);
                return stringBuilder.toString();
            // Any other kind throws a NullPointerException through throw null.
            default:
                throw null;
        }
    }

}
