/*
 * Gives request chains a reusable transformer to apply through compose before subscribing an
 * observer such as HttpCallBack.
 */
package com.pelteza.bba.net;

import com.pelteza.bba.bean.BaseCallModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulersHelper {

    /**
     * Runs the request on the io scheduler and delivers the envelope on the main thread.
     */
    public static <T> ObservableTransformer<BaseCallModel<T>, BaseCallModel<T>> defaultComposeRequest() {
        return new ObservableTransformer<BaseCallModel<T>, BaseCallModel<T>>() {
            @Override
            public ObservableSource<BaseCallModel<T>> apply(Observable<BaseCallModel<T>> upstream) {
                // subscribeOn moves the request onto an io worker wherever it sits in the chain.
                // observeOn moves only the later steps, so onNext and onError reach the observer
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
