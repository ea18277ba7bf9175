/*
 * Address contract with load by id, save, update and delete. Each has its own success callback on
 * the view, and save and update take a whole OwnerAddressListBean. The presenter does not extend
 * BaseContract.BasePresenter.
 */
package com.pelteza.bba.contract;

import com.pelteza.bba.base.BaseContract;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;

import java.util.List;

public interface MyAddressContract {

    interface Presenter {

        void requestSelfAddress(int id);

        void saveAddress(OwnerAddressListBean bean);

        void updateSeleAddress(OwnerAddressListBean bean);

        void deleteAddress(int id);
    }

    interface View extends BaseContract.BaseView {

        void requestAddressSuccess(List<OwnerAddressListBean> addressListBeans);

        void saveAddressSuccess();

        void updateAddressSuccess();

        void deleteAddressSuccess();
    }

}
