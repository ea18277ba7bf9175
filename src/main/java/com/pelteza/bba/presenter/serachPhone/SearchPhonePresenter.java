/*
 * Presenter for the phone-search screen that issues independent server requests and passes each
 * successful body, unchanged, to the matching mView callback. It keeps no state between calls.
 * Error callbacks are empty, so a failed request produces no view update.
 */
package com.pelteza.bba.presenter.serachPhone;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.NewAddClass;
import com.pelteza.bba.contract.SearchPhoneContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.view.chat.bean.SaveUserBean;
import com.pelteza.bba.view.searchphone.SearchPhoneBean;

import java.util.List;

import javax.inject.Inject;

public class SearchPhonePresenter extends BasePresenter<SearchPhoneContract.View> implements SearchPhoneContract.Presenter {

    @Inject
    public SearchPhonePresenter() {
    }


    @Override
    public void searchPhone(String keyword) {
        // Here the scheduler transformer is applied before bindToLife, the reverse of the order
        // used in requestListUser and requestCarDetail.
        NetWorkHttp.getApi().searchPhoneContract(keyword)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<SearchPhoneBean>>() {
                    @Override
                    protected void onDone(List<SearchPhoneBean> searchPhoneBeans) {
                        mView.searchPhoneSuccess(searchPhoneBeans);
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void sendSms(String phone) {
        // The SMS response body is ignored; only the fact of success reaches the view through
        // sendSmsSuccess.
        NetWorkHttp.getApi().sendEms(phone)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.sendSmsSuccess();
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestListUser() {
        NetWorkHttp.getApi().requestListUserRelevance()
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<SaveUserBean>>() {
                    @Override
                    protected void onDone(List<SaveUserBean> saveUserBeans) {
                        mView.requestListUserSuccess(saveUserBeans);
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }

    @Override
    public void requestCarDetail(int carId) {
        // The NewAddClass list returned for carId goes to requestCarDetalSuccess as received.
        NetWorkHttp.getApi().requestCarFriendDetail(carId)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<NewAddClass>>() {
                    @Override
                    protected void onDone(List<NewAddClass> carDetailBeans) {
                        mView.requestCarDetalSuccess(carDetailBeans);
                    }

                    @Override
                    protected void showError(String errorMsg) {

                    }
                });
    }
}
