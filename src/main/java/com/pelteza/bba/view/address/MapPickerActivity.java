/*
 * Lists the owner's saved addresses and handles adding, editing and deleting them through the
 * injected AddressPrestener. Tapping a row or the add button opens AddressAlterPopu. Its save
 * callback calls saveAddress for an add or updateSeleAddress for an edit, and its delete callback
 * asks for confirmation in a dialog before calling deleteAddress. Each success callback closes the
 * open popup or dialog and requests the list again with the same ownerId. requestAddressSuccess
 * then refills ownerAddressListBeanList and the adapter.
 */
package com.pelteza.bba.view.address;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.MyAddressContract;
import com.pelteza.bba.presenter.address.AddressPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.address.adapter.AddressAdapter;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;
import com.pelteza.bba.view.address.popu.AddressAlterPopu;

import java.util.ArrayList;
import java.util.List;

public class MapPickerActivity extends BaseActivity<AddressPrestener> implements MyAddressContract.View {
    @BindView(R.id.rlv_address)
    RecyclerView rlv_address;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;

    private AddressAdapter addressAdapter;
    /**
     * Row taps index into this list by adapter position, so it must hold the rows in the same
     * order the adapter shows them.
     */
    private List<OwnerAddressListBean> ownerAddressListBeanList;
    /**
     * Read once in initView and reused for every reload after a save, update or delete.
     */
    private int ownerId;
    private AddressAlterPopu addressAlterPopu;
    private BaseDialogUtil1 baseDialogUtil;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        //黑色字体
        StatusBarUtil.darkMode(this);
        ownerAddressListBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlv_address.setLayoutManager(layoutManager);
        // The adapter starts with its own empty list; rows appear only after the first successful
        // request.
        addressAdapter = new AddressAdapter(new ArrayList<>(), this);
        rlv_address.setAdapter(addressAdapter);

        //地址编辑（修改已有和新添加）
        addressAlterPopu = new AddressAlterPopu(this);
        //点击地址条目时打开编辑弹窗
        addressAdapter.setiOnCLickItemListener(new AddressAdapter.IOnCLickItemListener() {
            @Override
            public void jumpToItem(int position) {
                if (addressAlterPopu != null) {
                    // Passing false marks an edit of the tapped row's own element from
                    // ownerAddressListBeanList.
                    addressAlterPopu.showPopuWindow(rl_parent, false, ownerAddressListBeanList.get(position));
                }
            }
        });
        //地址保存
        addressAlterPopu.setIoClickSaveListener(new AddressAlterPopu.IOClickSaveListener() {
            @Override
            public void saveAddress(boolean isAdd, OwnerAddressListBean ownerAddressListBean) {
                if (isAdd) {
                    mPresenter.saveAddress(ownerAddressListBean);
                } else {
                    mPresenter.updateSeleAddress(ownerAddressListBean);
                }
            }

            @Override
            public void deleteAddress(int addressId) {
                // A new dialog is shown for each delete request and kept in baseDialogUtil so
                // deleteAddressSuccess can dismiss it.
                baseDialogUtil = BaseDialogUtil1.showDialog(MapPickerActivity.this, R.layout.delete_address_dialog);
                baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseDialogUtil.cancel();
                    }
                });

                baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is left open here and is closed only by deleteAddressSuccess
                        // or the cancel button.
                        mPresenter.deleteAddress(addressId);
                    }
                });

            }
        });

        //车主id
        ownerId = (int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
        // If carOwnId was never saved, ownerId is 0, and that 0 is what gets requested here and on
        // every reload.
        if (mPresenter != null) {
            mPresenter.requestSelfAddress(ownerId);
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_add_address})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add_address://添加收货地址
                // A fresh empty bean with true marks an add, which the save callback turns into
                // saveAddress.
                addressAlterPopu.showPopuWindow(rl_parent, true, new OwnerAddressListBean());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_picker;
    }

    @Override
    public void requestAddressSuccess(List<OwnerAddressListBean> addressListBeans) {
        // Cleared before the size check so that a null or empty response also empties the list.
        ownerAddressListBeanList.clear();
        if (addressListBeans != null && addressListBeans.size() > 0) {
            ownerAddressListBeanList.addAll(addressListBeans);
            // The adapter is given the same list object that jumpToItem indexes.
            addressAdapter.setNewDate(ownerAddressListBeanList);
        } else {
            if (addressAdapter != null) {//无地址数据时刷新界面
                // With no data only a redraw is requested; setNewDate is not called.
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void saveAddressSuccess() {
        if (addressAlterPopu != null) {
            addressAlterPopu.dismiss();
        }
        // Reloads the full list with the same ownerId instead of changing ownerAddressListBeanList
        // in place.
        mPresenter.requestSelfAddress(ownerId);
    }

    @Override
    public void updateAddressSuccess() {
        if (addressAlterPopu != null) {
            addressAlterPopu.dismiss();
        }
        mPresenter.requestSelfAddress(ownerId);
    }

    @Override
    public void deleteAddressSuccess() {
        if (null != addressAlterPopu) {
            addressAlterPopu.dismiss();
        }
        if (null != baseDialogUtil) {
            baseDialogUtil.dismiss();
        }
        // Both the edit popup and the confirmation dialog are closed before the reload.
        mPresenter.requestSelfAddress(ownerId);
    }
}
