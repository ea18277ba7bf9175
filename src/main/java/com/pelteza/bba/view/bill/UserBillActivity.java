/*
 * Shows one staff member's card and binds the current car owner to that staff member. initView
 * reads the car owner id from shared preferences and the staff id from the launching intent, then
 * asks the presenter for the staff data. getBillSuccess fills the header image, the texts and a QR
 * code from the returned UserBillBean. The QR bitmap is encoded on a new thread and handed back
 * through handler, which sets it on iv_qr_code. After the profile texts, binding runs at once, or
 * only after a dialog is confirmed when the bean's hasPostFollowupStaff flag is set.
 */
package com.pelteza.bba.view.bill;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.BillContract;
import com.pelteza.bba.presenter.bill.BillPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.bill.bean.UserBillBean;

public class UserBillActivity extends BaseActivity<BillPrestener> implements BillContract.View {

    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_bill_length)
    TextView tv_bill_length;
    @BindView(R.id.tv_bill_car)
    TextView tv_bill_car;
    @BindView(R.id.tv_bill_technicl)
    TextView tv_bill_technicl;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    private GlideUtils glideUtils;
    /**
     * Read in initView from the shared preferences key "carOwnId", defaulting to 0, and passed
     * unchanged to every bindStaff call.
     */
    private int carOwnerUserId;
    /**
     * Taken from the intent extra "staffBaseId" (0 if absent) and used both to request the data
     * and to bind; the QR code instead uses the id from the returned bean.
     */
    private int staffBaseId;
    private Bitmap bitmap;
    private Typeface typeface;

    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bitmap = (Bitmap) msg.obj;
            iv_qr_code.setImageBitmap(bitmap);

        }
    };

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_bill;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        glideUtils = new GlideUtils();
        carOwnerUserId = (int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
        staffBaseId = getIntent().getIntExtra("staffBaseId", 0);
        // The request is sent only when injection supplied a presenter; otherwise every view keeps
        // its layout default.
        if (mPresenter != null) {
            mPresenter.requestBill(staffBaseId);
        }
    }


    @OnClick(R.id.img_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    //二维码信息
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initDate(final String content) {
        //开始生成二维码
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Encoding runs off the main thread, so the bitmap is posted to handler rather
                // than set here, because views may only be touched on the main thread.
                bitmap = QRCodeEncoder.syncEncodeQRCode(content, 730);
                Message msg = new Message();
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }).start();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getBillSuccess(UserBillBean object) {
        // A null result leaves every view unchanged and starts no binding.
        if (object == null) {
            return;
        }
        glideUtils.getInstance().LoadContextBitmap(this,
                StringUtils.getImageUrl(object.getPortrait()), img_header, R.mipmap.car_img_bg);
        // Appending "" makes a null name show as the text "null" instead of passing null to
        // setText.
        tv_name.setText(object.getName() + "");
        tv_id.setText(object.getPostBaseName() + "");
        tv_bill_car.setText("管理车辆" + object.getFollowupCarOwnerAmount() + "辆");

        // The QR content is a one-key JSON object, e.g. an id of 42 gives {"staffBaseId":42}.
        initDate("{\"staffBaseId\":" + object.getId() + "}");

        UserBillBean.ProfileInfoClassBean profileInfoClass = object.getProfileInfoClass();
        // Without profile info the motto, work years and skill stay unset, and neither the dialog
        // nor a direct bind happens.
        if (profileInfoClass == null) {
            return;
        }
        tv_sign.setText(profileInfoClass.getMotto() + "");
        tv_bill_length.setText("工龄：" + profileInfoClass.getWorkYears() + "年");
        tv_bill_technicl.setText(profileInfoClass.getSkill() + "");

        // When set, binding waits until tv_sure is pressed in the dialog; tv_cancel only closes
        // it, so no bind request is sent.
        if (object.isHasPostFollowupStaff()){
            BaseDialogUtil baseBottomDialogUtil =BaseDialogUtil.showDialog(UserBillActivity.this,R.layout.dialog_scar_teacher);
            baseBottomDialogUtil.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseBottomDialogUtil.dismiss();
                    mPresenter.bindStaff(carOwnerUserId,staffBaseId);
                }
            });
            baseBottomDialogUtil.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseBottomDialogUtil.dismiss();
                }
            });
        }else {
            mPresenter.bindStaff(carOwnerUserId,staffBaseId);
        }
    }

    @Override
    public void bindStaffSuccess() {
        ToastUtils.showMessage("绑定成功");
    }
}
