/*
 * Requests car details for a plate number and VIN, then reports either the parsed ObtainQrBean2 or
 * an error message back to the attached view.
 */
package com.pelteza.bba.presenter.main;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.AddCarContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import javax.inject.Inject;

public class AddCarPresenter extends BasePresenter<AddCarContract.View> implements AddCarContract.Presenter {

    @Inject
    public AddCarPresenter() {
    }

    @Override
    public void checkCarInfo(String carNo, String vin) {
        // The view's bindToLife transformer is applied while the chain is built, so mView must
        // already be set when this runs; results go to checkSuccess and failures to checkFail.
        NetWorkHttp.getApi()
                .requestCarInfo(carNo, vin)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ObtainQrBean2>() {
                    @Override
                    protected void onDone(ObtainQrBean2 carPicBeans) {
                        mView.checkSuccess(carPicBeans);
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.checkFail(msg);
                    }
                });
    }
}
