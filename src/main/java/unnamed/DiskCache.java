/*
 * Contract for a response cache: look up and remove by request, open a CacheWriter for a response,
 * update with a pair of responses, clear, and register a listener.
 */
package unnamed;

import java.io.IOException;

public interface DiskCache {
    public Response2 get(Request request2) throws IOException;

    public CacheWriter openWriter(Response2 response2) throws IOException;

    public void remove(Request request2) throws IOException;

    public void update(Response2 response2, Response2 response22);

    public void clear();

    public void setListener(CacheListener cacheListener);
}
