/*
 * Immutable value pairing an address with the proxy and the resolved socket address used to reach
 * it. Equality and hash cover all three fields, so equal routes collapse in hash-based
 * collections.
 */
package unnamed;

import okhttp3.Address;

import java.net.InetSocketAddress;
import java.net.Proxy;

import javax.annotation.Nullable;

public final class Route {
  public final Address address;
  public final Proxy proxy;
  public final InetSocketAddress socketAddress;

  public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
    // A null address or socket address fails at once with a message naming it.
    if (address == null) {
      throw new NullPointerException("address == null");
    } else if (socketAddress == null) {
      throw new NullPointerException("inetSocketAddress == null");
    } else {
      this.address = address;
      this.proxy = proxy;
      this.socketAddress = socketAddress;
    }
  }

  /**
   * Returns true if this route tunnels HTTPS through an HTTP proxy.
   */
  public boolean requiresTunnel() {
    // A non-null SSL socket factory marks the address as HTTPS.
    return this.address.sslSocketFactory() != null && this.proxy.type() == Proxy.Type.HTTP;
  }

  public boolean equals(@Nullable Object obj) {
    if (obj instanceof Route) {
      Route that = (Route)obj;
      return that.address.equals(this.address) && that.proxy.equals(this.proxy) && that.socketAddress.equals(this.socketAddress);
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Each field's hash is folded in as result = 31 * result + hash, starting from 17.
    int result = 17;
    result = 31 * result + this.address.hashCode();
    result = 31 * result + this.proxy.hashCode();
    result = 31 * result + this.socketAddress.hashCode();
    return result;
  }

  public String toString() {
    // Only the socket address is printed.
    return StringUtils2.newBuilder("Route{").append(this.socketAddress).append("}").toString();
  }
}
