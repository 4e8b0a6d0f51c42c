/*
 * Error consumer for the post view model. It publishes the Throwable's localized message as an
 * ERROR status with no data, then sets loading to false.
 */
package unnamed;

public final class PostErrorConsumer<T> implements ValueConsumer {
   public final PostViewModel viewModel;

   public PostErrorConsumer(PostViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void accept(Object o) {
      // A value that is not a Throwable fails here with ClassCastException.
      Throwable it = (Throwable) o;
      LiveValue<Resource<String>> status = this.viewModel.statusData;
      String localizedMessage = it.getLocalizedMessage();
      status.setValue(new Resource<>(Status2.ERROR, localizedMessage, null));
      this.viewModel.loadingData.setValue(Boolean.FALSE);
   }
}
