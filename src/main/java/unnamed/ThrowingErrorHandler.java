/*
 * Singleton handler whose handleError throws a NullPointerException on every call, null info or
 * not.
 */
package unnamed;

/** An {@link ErrorHandler} that always throws. */
public final class ThrowingErrorHandler implements ErrorHandler {

  public static final ErrorHandler INSTANCE = new ThrowingErrorHandler();

  @Override
  public void handleError(ErrorInfo errorInfo) {
    if (errorInfo != null) {
      throw null;
    }
    throw null;
  }
}
