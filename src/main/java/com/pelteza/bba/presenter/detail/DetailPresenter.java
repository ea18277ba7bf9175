/*
 * Presenter for a car detail screen that sends two requests through the shared API client, one
 * loading a car's details and one placing a service order, and passes results to the attached
 * view. Each request runs through the default scheduling transformer and then the view's lifecycle
 * binding, so mView must be attached before either method is called.
 */
package com.pelteza.bba.presenter.detail;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.detail.bean.CarDetailBean;
import com.pelteza.bba.view.detail.inter.DetailContract;

import javax.inject.Inject;

public class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {
    @Inject
    public DetailPresenter( ) {
    }

    @Override
    public void getCarDetail(int id, int carType) {
        // Only a successful response reaches the view, as the parsed CarDetailBean; showError
        // leaves the view untouched.
        NetWorkHttp.getApi().obtainCarDetail(id,carType)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarDetailBean>() {
                    @Override
                    protected void onDone(CarDetailBean data) {
                        mView.onSuccess(data);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void getOrderServce(int id, int carType) {
        // The response body is ignored, and success alone triggers onSuccessServce.
        NetWorkHttp.getApi().orderServce(id,carType)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object data) {
                        mView.onSuccessServce();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void getHomeCarBean() {

    }
}
