/*
 * Builds one HTTP request and runs it through a static OkHttp client that all instances share,
 * configured once with a 10000 ms timeout value. Callers may chain addFormField and addFormFile to
 * collect multipart parts, then call execute. execute adds a Cache-Control header, passes each
 * entry of headers to the URL builder and each entry of extraHeaders to the request builder, and
 * attaches the body if there is one. It returns the status code, body text and response headers as
 * a CacheResponse.
 */
package unnamed;

import okhttp3.OkHttpClient;

import okhttp3.MediaType;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CacheRequest {
    
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder(new OkHttpClient());
        // The 10000 ms value, 10 seconds, goes through IoUtils.checkDuration under the name
        // "timeout" before it is stored on the builder.
        builder.x = IoUtils.checkDuration("timeout", 10000L, TimeUnit.MILLISECONDS);
        client = new OkHttpClient(builder);
    }

    public final RequestMethod method;
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, String> extraHeaders;
    /**
     * Stays null until the first form part is added; while it is null, execute passes a null body.
     */
    public MultipartBody.Builder requestBuilder = null;

    public CacheRequest(RequestMethod method, String url, Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.extraHeaders = new HashMap<>();
    }

    public CacheResponse execute() throws IOException {
        Request.Builder builder = new Request.Builder();
            
        CacheControl.Builder cacheControlBuilder = new CacheControl.Builder();
        cacheControlBuilder.a = true;
        // The header string comes from a CacheControl whose builder flag a is set; an empty string
        // takes a different call from a non-empty one below.
        String cacheString = new CacheControl(cacheControlBuilder).toString();

        if (cacheString.isEmpty()) {
            builder.c.c("Cache-Control");
        } else {
            builder.b("Cache-Control",cacheString);
        }
            
            
        HttpUrl parsedUrl = null;
        try {
            parsedUrl = HttpUrl.j(url);
        } catch (IllegalArgumentException ignore) { }
        
        HttpUrl.Builder urlBuilder = parsedUrl.l();
        // Entries of the caller's headers map go to the URL builder, not the request builder.
        for (Map.Entry<String, String> entry : headers.entrySet())
            urlBuilder.a(entry.getKey(), entry.getValue());                
        builder.f(urlBuilder.b());

        for (Map.Entry<String, String> entry : extraHeaders.entrySet())
            builder.b(entry.getKey(), entry.getValue());

        MultipartBody requestBody = requestBuilder == null ? null : requestBuilder.b();
        // The method string comes from method.name() and is paired with the multipart body or
        // null.
        builder.c(this.method.name(), requestBody);
        
        Request request = builder.a();
        Response2 response = ((RealCall) client.b(request)).b();
        RegisterResponse responseBody = response.body;
        // A missing response body yields null text rather than an exception.
        return new CacheResponse(
            response.code,
            responseBody != null ? responseBody.string() : null,
                response.headers
        );
    }

    public CacheRequest addFormField(String name, String value) {
        if(requestBuilder == null) {
            MultipartBody.Builder someBuilder = new MultipartBody.Builder();
            // Created on first use here and in addFormFile, so text and file parts share one
            // builder in the order they are added.
            someBuilder.c(MultipartBody.f);
            requestBuilder = someBuilder;
        }
        MultipartBody.Builder multipartBody = requestBuilder;
        if (multipartBody == null) throw null;
        // The text value is wrapped with a null media type and no file name.
        multipartBody.a(((MultipartBody.Part)null).b(name, null, RequestBody.create(null, value)));
        requestBuilder = multipartBody;
        return this;
    }

    public CacheRequest addFormFile(String name, String fileName, String contentType, File file) {
        // contentType is parsed into the media type of the file part.
        RequestBody type = RequestBody.create(MediaType.b(contentType), file);

        if(requestBuilder == null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.c(MultipartBody.f);
            requestBuilder = builder;
        }
        
        MultipartBody.Builder multipartBody = requestBuilder;
        if (multipartBody == null) throw null;
        multipartBody.a(((MultipartBody.Part)null).b(name, fileName, type));
        requestBuilder = multipartBody;
        // Returns this so parts can be chained before execute.
        return this;
    }
}
