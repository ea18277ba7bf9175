package com.pelteza.bba.net;

import com.pelteza.bba.bean.BaseCallModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unpacks the backend's {status, data, errorInfo} envelope: status 0 hands data to onDone; any
 * other status goes to showStatus and hands errorInfo (as text) to showError, and so does a
 * failed request.
 */
public abstract class HttpCallBack<T> implements Observer<BaseCallModel<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseCallModel<T> model) {
        if (model.status == 0) {
            onDone(model.data);
        } else {
            showStatus(model.status);
            showError(model.errorInfo == null ? null : String.valueOf(model.errorInfo));
        }
    }

    @Override
    public void onError(Throwable e) {
        showError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    /**
     * The envelope's non-zero status, for callers that tell refusals apart.
     */
    public void showStatus(int code) {
    }

    protected abstract void onDone(T result);

    protected abstract void showError(String message);
}
