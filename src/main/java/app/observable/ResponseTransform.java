/*
 * Converts a Retrofit Response carrying BaseResponse into a BaseResponse value.
 */
package app.observable;

import retrofit2.Response;

public interface ResponseTransform<BaseResponse> {
    BaseResponse transform(Response<BaseResponse> response);
}
