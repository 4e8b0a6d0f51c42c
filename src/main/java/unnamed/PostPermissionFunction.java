/*
 * Stateless function that maps a FeedPost to true when it can be edited or deleted, or when
 * isOwner is false.
 */
package unnamed;

public final class PostPermissionFunction<I, O> implements Function {
  public static final PostPermissionFunction INSTANCE = new PostPermissionFunction<>();

  @Override
  public Object apply(Object o) {
    FeedPost post = (FeedPost) o;
    return (post.canEdit || post.canDelete || !post.isOwner);
  }
}
