/*
 * Presenter with an injectable constructor whose attachView and detachView do nothing, so it holds
 * no view.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BaseContract;

import javax.inject.Inject;

public class MyOrderPrestener implements BaseContract.BasePresenter {

    @Inject
    MyOrderPrestener() {

    }

    @Override
    public void attachView(BaseContract.BaseView mView) {

    }

    @Override
    public void detachView() {

    }
}
