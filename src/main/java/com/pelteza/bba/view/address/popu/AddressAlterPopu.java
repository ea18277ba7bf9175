/*
 * Shows a full-screen bottom popup that edits or creates one pickup address and reports save or
 * delete through IOClickSaveListener. showPopuWindow displays it and calls initDate, which stores
 * the mode and the bean and fills the form. From then on, four text watchers and the check-change
 * handler write each edit straight into that same bean, so the listener receives the live form
 * state. Save validates the fields in order and stops at the first failure; delete passes only the
 * bean's id.
 */
package com.pelteza.bba.view.address.popu;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;
import com.kyleduo.switchbutton.SwitchButton;

public class AddressAlterPopu extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;
    private final LayoutInflater layoutInflater;
    private View containView;
    private TextView tv_name;
    private RadioButton rb_man;
    private TextView tv_back;
    private RadioButton rb_woman;
    private EditText tv_phone;
    private EditText tv_address;
    private EditText tv_address_detail;
    private SwitchButton cb_msg;
    private TextView tv_address_delete;
    private TextView tv_save;


    /**
     * Inflates the form once and wires every listener here. The same views and watchers are reused
     * on each showing, and initDate overwrites their contents.
     */
    public AddressAlterPopu(Activity context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        containView = layoutInflater.inflate(R.layout.address_edi_popu, null);
        tv_name = (TextView) containView.findViewById(R.id.tv_name);
        rb_man = (RadioButton) containView.findViewById(R.id.rb_man);
        tv_back = (TextView) containView.findViewById(R.id.tv_back);
        rb_woman = (RadioButton) containView.findViewById(R.id.rb_women);
        tv_phone = (EditText) containView.findViewById(R.id.tv_phone);
        tv_address = (EditText) containView.findViewById(R.id.tv_address);
        tv_address_detail = (EditText) containView.findViewById(R.id.tv_address_detail);
        cb_msg = (SwitchButton) containView.findViewById(R.id.cb_msg);
        tv_address_delete = (TextView) containView.findViewById(R.id.tv_address_delete);
        tv_save = (TextView) containView.findViewById(R.id.tv_save);



        tv_phone.addTextChangedListener(phoneWatch);
        tv_name.addTextChangedListener(nameWatch);
        tv_address.addTextChangedListener(addressWatch);
        tv_address_detail.addTextChangedListener(addressDetailWatch);
        rb_man.setOnCheckedChangeListener(this);
        rb_woman.setOnCheckedChangeListener(this);
        cb_msg.setOnCheckedChangeListener(this);


        tv_address_delete.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_back.setOnClickListener(this);


        // Fills the whole window. Focusable lets the EditTexts take keyboard input, and the popup
        // slides in with the pop_shop_anim style.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pop_shop_anim);

        setContentView(containView);
    }


    /**
     * A call while the popup is already showing does nothing, so the current bean and form stay.
     * The bean must be non-null in both modes: initDate reads from it when editing and writes into
     * it when adding.
     */
    public void showPopuWindow(View view, boolean isAdd, OwnerAddressListBean ownerAddressListBean) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            initDate(isAdd, ownerAddressListBean);
        }
    }

    /**
     * Mode and bean of the current showing. Save hands both to the listener, and delete uses only
     * the bean's id.
     */
    private boolean isAdd;
    private OwnerAddressListBean ownerAddressListBean;

    private void initDate(boolean isAdd, OwnerAddressListBean ownerAddressListBean) {
        // These are set before any setText below because each setText fires a watcher that writes
        // into this.ownerAddressListBean. Setting them afterwards would send the form's text to
        // the previous bean.
        this.isAdd = isAdd;
        this.ownerAddressListBean = ownerAddressListBean;
        if (!isAdd) {//修改
            tv_address_delete.setVisibility(View.VISIBLE);
            tv_back.setText("编辑地址");
            String gender = "" + ownerAddressListBean.getGender();
            if (gender != null && !"".equals(gender)) {
                // Both buttons are unchecked first. With a gender other than MALE or FEMALE, neither
                // button is checked.
                rb_man.setChecked(false);
                rb_woman.setChecked(false);
                if ("MALE".equals(gender)) {
                    //男士
                    rb_man.setChecked(true);
                } else if ("FEMALE".equals(gender)){
                    //女士
                    rb_woman.setChecked(true);
                }
            }
            // Each setText fires the matching watcher, which writes the displayed text back into
            // the bean. A null field comes back as an empty string.
            if (ownerAddressListBean != null) {
                tv_name.setText(textOf(ownerAddressListBean.getPickupContactName()));
                tv_phone.setText(textOf(ownerAddressListBean.getPickupContactPhone()));
                // The area field shows pickupArea and the detail field shows pickupAddress;
                // addressWatch and addressDetailWatch map them back the same way.
                tv_address.setText(textOf(ownerAddressListBean.getPickupArea()));
                tv_address_detail.setText(textOf(ownerAddressListBean.getPickupAddress()));
            }
            // The switch mirrors status, the same flag that drives the list's default label.
            if (ownerAddressListBean.isStatus()) {
                cb_msg.setChecked(true);
            } else {
                cb_msg.setChecked(false);
            }

        } else {//添加
            tv_address_delete.setVisibility(View.GONE);
            tv_back.setText("新增地址");

            // Add mode fills the bean passed in. A stored name that is empty or the literal text
            // "null" leaves the field blank with a hint instead of prefilling it.
            String pickupContactName = (String) SharedPreferencesHelper.getInstance().getData("name", "");
            if (pickupContactName != null && !"".equals(pickupContactName) && !"null".equals(pickupContactName)) {
                tv_name.setText(pickupContactName);
                ownerAddressListBean.setPickupContactName(pickupContactName);
            } else {
                tv_name.setText("");
                tv_name.setHint("请输入名称");
            }

            // A non-empty stored mobile prefills the phone and the bean.
            String mobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
            if (mobile != null && !"".equals(mobile)) {
                tv_phone.setText(mobile);
                ownerAddressListBean.setPickupContactPhone(mobile);
            } else {
                tv_phone.setText("");
            }
            // Unchecking both radios leaves the bean's gender untouched, because onCheckedChanged
            // writes only on a check. Clearing the two address fields fires their watchers, which
            // set the area and address to empty strings.
            rb_man.setChecked(false);
            rb_woman.setChecked(false);
            tv_address.setText("");
            tv_address_detail.setText("");
            cb_msg.setChecked(false);
        }
    }

    /**
     * Maps null to an empty string, so fields show nothing rather than "null"; any other value
     * goes through String.valueOf.
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Each watcher copies the whole, untrimmed field text into the bean after every change,
     * including changes made by setText in initDate. Only afterTextChanged does any work.
     */
    TextWatcher nameWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ownerAddressListBean.setPickupContactName(s.toString());
        }
    };

    TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            ownerAddressListBean.setPickupContactPhone(s.toString());
        }
    };

    TextWatcher addressWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The area field feeds pickupArea, not pickupAddress.
            ownerAddressListBean.setPickupArea(s.toString());
        }
    };

    TextWatcher addressDetailWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("after",s.toString());
            // The detail field feeds pickupAddress.
            ownerAddressListBean.setPickupAddress(s.toString());
        }

    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_back:
                dismiss();
                break;
            // Checks run in the order name, phone, area, detail on trimmed text, and the first
            // failure shows its toast and returns without calling the listener. The bean already
            // holds the untrimmed text from the watchers, so that is what the listener gets.
            // Saving leaves the popup open.
            case R.id.tv_save:
                //保存
                if (TextUtils.isEmpty(tv_name.getText().toString().trim())){
                    ToastUtils.showMessage("请输入联系人");
                    return;
                }
                // Unlike the other fields, the phone is judged by StringUtils.isMobile rather than
                // by an emptiness check.
                if (!StringUtils.isMobile(tv_phone.getText().toString().trim())){
                    ToastUtils.showMessage("请检查手机号");
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString().trim())){
                    ToastUtils.showMessage("请填写所在地区");
                    return;
                }
                if (TextUtils.isEmpty(tv_address_detail.getText().toString().trim())){
                    ToastUtils.showMessage("请填写地区详情");
                    return;
                }
                if (iOClickSaveListener != null) {
                    iOClickSaveListener.saveAddress(isAdd, ownerAddressListBean);
                }
                break;
            case R.id.tv_address_delete:
                //删除
                if (iOClickSaveListener != null) {
                    // Reachable only in edit mode, because add mode hides this button.
                    iOClickSaveListener.deleteAddress(ownerAddressListBean.getId());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the two radio buttons exclusive by hand: checking one unchecks the other and
        // writes MALE or FEMALE into the bean. An uncheck writes nothing, so gender keeps its last
        // checked value.
        switch (buttonView.getId()) {
            case R.id.rb_man:
                if (isChecked) {
                    rb_woman.setChecked(false);
                    if (ownerAddressListBean != null) {
                        ownerAddressListBean.setGender("MALE");
                    }
                }
                break;
            case R.id.rb_women:
                if (isChecked) {
                    rb_man.setChecked(false);
                    if (ownerAddressListBean != null) {
                        ownerAddressListBean.setGender("FEMALE");
                    }
                }
                break;
            // Copies the switch state into status in both directions. This branch dereferences the
            // bean directly, so the bean must already be set whenever the switch changes.
            case R.id.cb_msg:
                if (isChecked) {
                    ownerAddressListBean.setStatus(true);
                } else {
                    ownerAddressListBean.setStatus(false);
                }
                break;
        }
    }

    private IOClickSaveListener iOClickSaveListener;

    public void setIoClickSaveListener(IOClickSaveListener iOClickSaveListener) {
        this.iOClickSaveListener = iOClickSaveListener;
    }

    /**
     * saveAddress gets the mode and the edited bean; deleteAddress gets only the bean's id.
     */
    public interface IOClickSaveListener {
         void saveAddress(boolean isAdd, OwnerAddressListBean ownerAddressListBean);
         void deleteAddress(int id);
    }

}
