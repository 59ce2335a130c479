/*
 * Handler for Observable.retryWhen: each error from the source is turned into either a one-second
 * timer or an error. When the timer emits, the source is resubscribed; the error ends the stream.
 * isNetworkError decides which failures count as network failures.
 */
package com.obnoro.backstagemanager.utils.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * 网络异常时重试：最多 3 次，每次间隔 1 秒；其他错误直接传给订阅者。
 * 它排在 ErrorFunc1 之后，所以网络异常多以 ApiException(NET_WORK_ERROR) 的形式到达。
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final int COUNT = 3;
    private static final long DELAY_MILLIS = 1000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            // Created once per call, so each retryWhen subscription keeps its own count across all
            // its retries.
            private int mRetried;

            @Override
            public Observable<?> call(Throwable throwable) {
                // Example: the fourth network failure finds mRetried at 3 and is passed on, which
                // makes four attempts in all.
                if (isNetworkError(throwable) && mRetried < COUNT) {
                    mRetried++;
                    // The timer emits once after the delay, and that emission triggers the
                    // resubscribe.
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }

    private static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof TimeoutException
                || (throwable instanceof ApiException
                && ((ApiException) throwable).getCode() == ApiException.NET_WORK_ERROR);
    }
}
