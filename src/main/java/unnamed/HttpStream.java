/*
 * Declares what a stream must do to carry one HTTP request and its response, from sending headers
 * and body to reading the response, along with connect and cancel.
 */
package unnamed;

import java.io.IOException;

public interface HttpStream {
  void writeRequestHeaders(f24 request) throws IOException;

  j54 createRequestBody(f24 request, long contentLength);

  void finishRequest() throws IOException;

  h24.a readResponseHeaders(boolean expectContinue) throws IOException;

  i24 openResponseBody(h24 response) throws IOException;

  void cancel();

  void connect() throws IOException;
}
