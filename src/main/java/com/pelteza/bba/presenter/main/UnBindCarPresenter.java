/*
 * Lets the view list the user's cars, load one car's details, and unbind a car by id, each as an
 * Rx request through the shared scheduler composer and the view's bindToLife() transformer. Each
 * method reports success to its own view callback. Failures are handled three ways: ignored for
 * the car list, logged for the details, and shown as a message for the unbind.
 */
package com.pelteza.bba.presenter.main;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.UnBindCarContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import java.util.List;

import javax.inject.Inject;

public class UnBindCarPresenter extends BasePresenter<UnBindCarContract.View> implements UnBindCarContract.Presenter {
    @Inject
    UnBindCarPresenter(){}

    @Override
    public void requestUserCar() {
        NetWorkHttp.getApi().obtainListCar().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<MineCarBean2>>() {
                    @Override
                    protected void onDone(List<MineCarBean2> result) {
                        mView.upodateUserCarSuccess(result);
                    }

                    // A failure leaves upodateUserCarSuccess uncalled, so the view keeps whatever
                    // list it already shows.
                    @Override
                    protected void showError(String e) {
                    }
                });
    }

    @Override
    public void requestCarInfo(int car_id) {
        NetWorkHttp.getApi().requestCarDetail(car_id).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ObtainQrBean2>() {
                    @Override
                    protected void onDone(ObtainQrBean2 result) {
                        mView.updateCarInfoSuccess(result);
                        Log.e("1234","suuu");
                    }

                    @Override
                    protected void showError(String e) {
                        Log.e("1234","vfvfvfdvf");
                    }
                });
    }

    @Override
    public void unBindCar(int car_id) {
        NetWorkHttp.getApi().unBindCar(car_id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object result) {
                        mView.unBindCarSuccess();
                    }

                    @Override
                    protected void showError(String e) {
                        // Concatenating "" makes a null error show as the text "null" rather than
                        // passing null to showMessage.
                        ToastUtils.showMessage(e+"");
                    }
                });
    }
}
