package com.pelteza.bba.base;

/**
 * Keeps the attached view in mView. It stays set after detachView, so work that a screen
 * scheduled and that runs after the screen closed still finds it; bindToLife ends the requests
 * such work starts.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
    }
}
