/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.transformer;

import com.rxmvp.http.HttpResult;
import com.rxmvp.http.exception.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the envelope: code 100 gives its data, any other code an {@link ApiException} with its
 * msg. The request runs on the io scheduler and the result arrives on the main thread.
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResult<T>> upstream) {
        return upstream.map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> result) {
                        if (result.getCode() != 100) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
