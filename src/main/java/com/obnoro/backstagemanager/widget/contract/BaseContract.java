/*
 * BaseView is the interface through which presenters report errors and completion; BasePresenter
 * binds and releases a view.
 */
package com.obnoro.backstagemanager.widget.contract;

/**
 * MVP 基础约定：所有 View 和 Presenter 的公共接口。
 */
public interface BaseContract {

    interface BaseView {

        void showError(int code, String msg);

        void complete();
    }

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }
}
