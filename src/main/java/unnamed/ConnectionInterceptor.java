/*
 * Interceptor that gets a stream for the request before handing control down the chain. It calls e
 * on the chain's stream allocation with the chain's i, j and k and the client's ping interval and
 * retry flag, then calls i on that result. It stores the stream on the allocation and proceeds
 * with it and b().
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.connection.RouteException;

public final class ConnectionInterceptor implements Interceptor {
  public final ConnectionConfig client;

  public ConnectionInterceptor(ConnectionConfig client) {
    this.client = client;
  }

  @Override public Response2 intercept(Interceptor.Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request;
    StreamAllocation streamAllocation = realChain.streamAllocation;

    // Only requests other than GET ask for extensive health checks, so a GET passes false.
    boolean doExtensiveHealthChecks = !request.method.equals("GET");
    if (streamAllocation == null) {
      throw null;
    }
    HttpStream httpStream;
    try {
      httpStream = streamAllocation.e(realChain.i, realChain.j,
                                      realChain.k, client.pingInterval,
          client.retryOnConnectionFailure, doExtensiveHealthChecks).i(client, chain, streamAllocation);
      // The write to n happens while holding the monitor of d.
      synchronized (streamAllocation.d) {
        streamAllocation.n = httpStream;
      }
    } catch (IOException e) {
      throw new RouteException(e);
    }

    return realChain.proceed(request, streamAllocation, httpStream, streamAllocation.b());
  }

}
