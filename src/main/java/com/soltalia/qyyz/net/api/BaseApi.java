/*
 * Turns a Retrofit callback for a ResultModel response into calls on the app's ResponseCallback,
 * and the API classes use it through generateCallback. A success needs an HTTP 2xx status, a body
 * and isSuccess() true, and only getData() is then passed on. Every other outcome goes to
 * onFailure with a code and a message.
 */
package com.soltalia.qyyz.net.api;

import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseApi {

    public static <T> Callback<ResultModel<T>> generateCallback(final ResponseCallback callback) {
        return new Callback<ResultModel<T>>() {
            @Override
            public void onResponse(Call<ResultModel<T>> call, Response<ResultModel<T>> response) {
                if (response.isSuccessful()) {
                    ResultModel<T> model = response.body();
                    if (model != null && model.isSuccess()) {
                        callback.onSuccess(model.getData());
                    } else {
                        // an empty body fails here and is reported as "no more data"
                        try{
                            callback.onFailure(model.getCode(), model.getMsg(), null);

                        }catch (Exception e){
                            callback.onFailure(0, "无更多数据", null);

                        }
                    }
                } else {
                    // For a non-2xx status the HTTP code and reason phrase are reported, and the
                    // body is not read.
                    callback.onFailure(response.code(), response.message(), null);
                }
            }

            @Override
            public void onFailure(Call<ResultModel<T>> call, Throwable t) {
                t.printStackTrace();
                // Network and conversion failures carry no server code, so the fixed
                // EXCEPTION_RESULT code and message are sent along with the throwable.
                callback.onFailure(ResultModel.EXCEPTION_RESULT.getCode()
                        , ResultModel.EXCEPTION_RESULT.getMsg()
                        , t);
            }
        };
    }
}
