/*
 * Unwraps HttpBaseResp envelopes in an RxJava stream. Each response first updates the stored
 * server timestamp. A non-zero error code then becomes an ApiException error; otherwise the
 * payload is emitted, with optional fallback handling for null data.
 */
package com.fenririx.android.common.network;

import com.fenririx.android.common.network.bean.HttpBaseResp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public final class HttpResultTransformer<T> implements ObservableTransformer<HttpBaseResp<T>, T> {
    /**
     * When false, the payload goes straight to Observable.just, null or not.
     */
    private final boolean useFallback;
    private final T fallback;

    public HttpResultTransformer() {
        this(false, null);
    }

    public HttpResultTransformer(boolean useFallback, T fallback) {
        this.useFallback = useFallback;
        this.fallback = fallback;
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpBaseResp<T>> upstream) {
        return upstream.flatMap(new Function<HttpBaseResp<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(HttpBaseResp<T> response) {
                // Runs before the error check, so failed responses also update the timestamp.
                ApiConfigHolder.INSTANCE.setTimestamp(response.getServerSecondTimestamp());

                if (response.getErrorCode() != 0) {
                    String msg = response.getMsg();
                    // A null server message becomes "", so the exception text never reads msg =
                    // null.
                    return Observable.error(new ApiException(response.getErrorCode(), msg == null ? "" : msg));
                }
                if (useFallback) {
                    // Missing data falls back to the given value, or completes without items.
                    T data = response.getData();
                    if (data != null) {
                        return Observable.just(data);
                    }
                    if (fallback != null) {
                        return Observable.just(fallback);
                    }
                    return Observable.empty();
                }
                // RxJava 2's Observable.just rejects null, so null data here ends the stream with
                // a NullPointerException error instead of an item.
                return Observable.just(response.getData());
            }
        });
    }
}
