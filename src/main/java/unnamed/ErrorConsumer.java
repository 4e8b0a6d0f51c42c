/*
 * Handles a failure for DetailViewModel. It first turns the loading flag off, then posts an ERROR
 * Resource to the response LiveData with the throwable's localized message and no data.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer<T> implements Consumer {
   public final DetailViewModel viewModel;

   @Override
   public void accept(Object value) {
      Throwable error = (Throwable)value;
      this.viewModel.isLoading.setValue(Boolean.valueOf(false));
      MutableLiveData<Resource<String>> response = this.viewModel.response;
      Intrinsics.checkExpressionValueIsNotNull(error, "it");
      String message = error.getLocalizedMessage();
      response.setValue(new Resource<>(MessageType.ERROR, message, null));
   }

   public ErrorConsumer(DetailViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
