/*
 * Loads the list of car pictures for a numeric id from the server and delivers it to the attached
 * view through checkSuccess.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.CarPicBean2;
import com.pelteza.bba.contract.CarPicContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;

import java.util.List;

import javax.inject.Inject;

public class CarPicPresenter extends BasePresenter<CarPicContract.View> implements CarPicContract.Presenter {

    @Inject
    public CarPicPresenter() {
    }

    @Override
    public void checkCarPic(int id) {
        // The chain applies the shared request composer and the view's bindToLife transformer
        // while it is being built, so mView must be set before calling; the parsed list is
        // forwarded to the view as received.
        NetWorkHttp.getApi()
                .requestCarPic(id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CarPicBean2>>() {
                    @Override
                    protected void onDone(List<CarPicBean2> carPicBeans) {
                        mView.checkSuccess(carPicBeans);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }
}
