/*
 * Sends the owner's address requests (save, delete, list by type, update) to the server and
 * reports each success to a MyAddressContract view. Every method follows one path: take the API
 * from NetWorkHttp.getApi(), compose mView.bindToLife() and then
 * RxSchedulersHelper.defaultComposeRequest(), and subscribe an HttpCallBack whose onDone calls the
 * matching view method. mView comes from BasePresenter and is dereferenced as each chain is built,
 * so a view must be attached before any method is called. Only saveAddress shows a failure message
 * to the user.
 */
package com.pelteza.bba.presenter.address;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.MyAddressContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;

import java.util.List;

import javax.inject.Inject;

public class AddressPrestener extends BasePresenter<MyAddressContract.View> implements MyAddressContract.Presenter{

    /**
     * Package-private and empty; AddressPrestener_Factory calls it and then runs member injection
     * on the result.
     */
    @Inject
    AddressPrestener() {
    }

    @Override
    public void saveAddress(OwnerAddressListBean bean) {
        // The bean is sent as given, and on success the view gets saveAddressSuccess() with no
        // server data.
        NetWorkHttp.getApi().saveOwnerAddress(bean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.saveAddressSuccess();
                    }

                    @Override
                    protected void showError(String msg) {
                        // The failure text from HttpCallBack is shown as a toast; the view is not
                        // told.
                        ToastUtils.showMessage(msg);
                    }
                });

    }

    @Override
    public void deleteAddress(int id) {
        NetWorkHttp.getApi().deleteOwnerAddress(id)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.deleteAddressSuccess();
                    }

                    // Failures are ignored here, so the view gets no callback when deletion fails.
                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

    @Override
    public void requestSelfAddress(int type) {
        NetWorkHttp.getApi().requestOwnerAddress(type)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<OwnerAddressListBean>>() {
                    @Override
                    protected void onDone(List<OwnerAddressListBean> bean) {
                        // The server's list is handed to the view unchanged, so an empty list
                        // stays empty.
                        mView.requestAddressSuccess(bean);
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });

    }

    @Override
    public void updateSeleAddress(OwnerAddressListBean rbean) {
        NetWorkHttp.getApi().updateOwnerAddress(rbean)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object bean) {
                        mView.updateAddressSuccess();
                    }

                    @Override
                    protected void showError(String msg) {

                    }
                });
    }

}
