/*
 * Extends TextPrinter with a pendingRemovals list: on task removal, the parent handler runs first,
 * then the job is removed from that list.
 */
package unnamed;

public class TrackedJobQueue extends TextPrinter {
   public final ElementList pendingRemovals;

   public TrackedJobQueue(FormatContext formatContext, String id, FormatOptions options) {
      super(formatContext, id, options);
      this.pendingRemovals = new ElementList();
   }

   @Override
   public void onTaskRemoved(Job job) {
      super.onTaskRemoved(job);
      this.pendingRemovals.remove(job);
   }
}
