/*
 * Predicate on a FeedResponse that rejects only feeds marked isOwner that have neither edit nor
 * delete rights.
 */
package unnamed;

public final class ReadOnlyFilter<I, O> implements jg {
   public static final ReadOnlyFilter INSTANCE = new ReadOnlyFilter<>();

   @Override
   public Object f(Object o) {
      FeedResponse feed = (FeedResponse) o;
      return feed.canEdit || feed.canDelete || !feed.isOwner;
   }
}
