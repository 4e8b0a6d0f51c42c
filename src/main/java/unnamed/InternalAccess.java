package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;

/**
 * Access to internal operations, provided through {@link #instance}.
 */
public abstract class InternalAccess {
  public static InternalAccess instance;

  /**
   * Adds a header with the given name and value to {@code builder}.
   */
  public abstract void addHeader(x14.a builder, String name, String value);

  public abstract v24 newConnection(
      n14 pool, f14 address, y24 streamAllocation, Listener listener);

  public abstract Socket newSocket(
      n14 pool, f14 address, y24 streamAllocation);

  @Nullable public abstract IOException mapConnectException(
      j14 route, @Nullable IOException cause);
}
