/*
 * Base presenter: subclasses register each Rx subscription through addSubscrebe and report results
 * through mView until detachView.
 */
package com.obnoro.backstagemanager.widget.contract;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 持有 View 和本页面发出的所有请求；detachView 时放开 View 并取消尚未完成的请求。
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Callbacks arriving after this see mView as null.
        this.mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Cleared because an unsubscribed CompositeSubscription would immediately unsubscribe
            // anything added later; the next addSubscrebe builds a fresh one.
            mCompositeSubscription = null;
        }
    }
}
