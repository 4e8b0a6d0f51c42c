/*
 * Task continuation that, on success, stores the result's message in the coordinator's store and
 * returns true. On failure it returns false and stores nothing. The logger calls here only ask
 * whether level 3 is loggable.
 */
package unnamed;

public final class ReadResultHandler implements Continuation {
   public final FlutterNewPayloadPayload coordinator;

   @Override
   public Object onResult(Task task) {
      FlutterNewPayloadPayload coordinator = this.coordinator;
      boolean successful;
      if (task.isSuccessful()) {
         ReadResponse result = (ReadResponse) task.getResult();
         Logger logger = Logger.LOGGER;
         ReadError error = (ReadError) result;
         String message = error.message;
         logger.isLoggable(3);
         coordinator.store.put(error.message);
         successful = true;
      } else {
         Logger logger = Logger.LOGGER;
         task.getException();
         logger.isLoggable(3);
         successful = false;
      }

      // Returned boxed as a Boolean.
      return successful;
   }

   public ReadResultHandler(FlutterNewPayloadPayload coordinator) {
      this.coordinator = coordinator;
   }
}
