/*
 * Result contract used by MyCallback: onSuccess for successful responses, onFailure for errors,
 * both tagged with the request type.
 */
package retrofit;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ApiRequest;

public interface RestCallback<T> {

    void onSuccess(Response<T> retrofitResponse, ApiRequest.RequestType requestType);

    void onFailure(Call<Response<T>> call, Throwable t,
                   ApiRequest.RequestType requestType);
}
