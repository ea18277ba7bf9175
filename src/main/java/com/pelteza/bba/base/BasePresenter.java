package com.pelteza.bba.base;

/**
 * Keeps the attached view in mView between attachView and detachView. Callbacks that arrive
 * after detachView see a null mView.
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }
}
