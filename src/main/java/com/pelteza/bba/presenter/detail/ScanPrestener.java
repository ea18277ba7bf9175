/*
 * Presenter for the QR scan screen that sends a user id and a scanned code to the API to link a
 * car, then passes the parsed result or the error message back to the view.
 */
package com.pelteza.bba.presenter.detail;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.ScanContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import javax.inject.Inject;

public class ScanPrestener extends BasePresenter<ScanContract.View> implements ScanContract.Presenter{

    @Inject
    ScanPrestener() {
    }

    @Override
    public void requestRelateCar(int userId, String qrcode) {

        // Unlike the detail requests, failures are forwarded too: showError hands the message to
        // onQrError, so the view hears about both outcomes.
        NetWorkHttp.getApi().obtainQrCar(userId,qrcode)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ObtainQrBean2>() {
                    @Override
                    protected void onDone(ObtainQrBean2 data) {
                        mView.onQrSuccess(data);
                    }

                    @Override
                    protected void showError(String msg) {
                        mView.onQrError(msg);

                    }
                });
    }
}
