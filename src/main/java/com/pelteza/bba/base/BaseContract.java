package com.pelteza.bba.base;

import com.pelteza.bba.bean.BaseCallModel;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Common presenter and view contracts. Every screen contract's Presenter and View extend these.
 */
public interface BaseContract {

    interface BasePresenter<T extends BaseContract.BaseView> {

        /**
         * Called by BaseActivity / BaseFragment after injection, before initView.
         */
        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showLoading();

        void hideLoading();

        void showSuccess(String message);

        void showFaild(String message);

        void showNoNet();

        /**
         * Used as observable.compose(mView.bindToLife()) on a request's envelope stream (callers
         * may name the data type, as in mView.<UserInfoBean>bindToLife()): the request is disposed
         * when the screen is destroyed.
         */
        <T> LifecycleTransformer<BaseCallModel<T>> bindToLife();
    }
}
