/*
 * Displays one transfer or red packet opened from a chat and offers to claim it, refund it or
 * cancel it. initView reads the intent extras: transfType chooses what is displayed, and
 * receiveType together with isGet chooses which actions appear. Each action shows the loading view
 * and calls the presenter. The presenter answers through the ReceiveContract.View callbacks. These
 * store a status for the returned key in SQLiteUtils, write the new state into the launching
 * intent and finish with a result code: 301 for money, 302 for content transfers, 300 for cancels.
 * A claimed red packet instead keeps the screen open and turns the claim button into a link to
 * MainActivity.
 */
package com.pelteza.bba.view.receive;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.ReceiveContract;
import com.pelteza.bba.presenter.receive.ReceivePresenter;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.chat.bean.CustomNewBean;
import com.pelteza.bba.view.chat.utils.SQLiteUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.receive.bean.RedPacketBean;

public class ReceiveActivity extends BaseActivity<ReceivePresenter> implements ReceiveContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_get)
    Button btn_get;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_with)
    TextView tv_with;

    /**
     * "1" shows an amount and uses userMoneyRecordId, and "4" is a red packet. "5" is set only
     * after a red packet is claimed. Any other value shows transfContent and uses
     * maintenanceCouponBaseId.
     */
    private String transfType;
    private String transfContent;
    private String maintenanceCouponBaseId;
    private String transfMoney;
    private String userMoneyRecordId;
    private String publishName;
    private int redId;
    private String type;
    /**
     * "1" offers actions, "2" shows the item as claimed, and every other value shows it as not
     * claimable.
     */
    private String receiveType;
    private String toCarOwnerUserId;

    private String messageType;
    private RedPacketBean redPacketBean;
    private Long msgServiceId;
    private int msgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_title.setVisibility(View.GONE);
        transfType = getIntent().getStringExtra("transfType");
        receiveType = getIntent().getStringExtra("receiveType");
        String transTime = getIntent().getStringExtra("creatTime");
        boolean isGet = getIntent().getBooleanExtra("isGet", false);
        // Read from a static field of ChatDetailActivity, so it holds whatever that screen last
        // stored there.
        publishName = ChatDetailActivity.publishName;
        // A missing msgServiceId or msgId becomes 0. Both are only handed back by
        // cancelUserMoneySuccess.
        msgServiceId = getIntent().getLongExtra("msgServiceId", 0);
        msgId = getIntent().getIntExtra("msgId", 0);
        messageType = getIntent().getStringExtra("messageType");
        redId = getIntent().getIntExtra("redId", 0);
        type = getIntent().getStringExtra("type");
        Log.e("receiveType", receiveType + "-" + messageType + "-" + isGet);
        tv_time.setText("转让时间: " + transTime);
        if ("1".equals(transfType)) {
            transfMoney = getIntent().getStringExtra("transfMoney");
            userMoneyRecordId = getIntent().getStringExtra("userMoneyRecordId");
            // The first character, the currency sign, gets one text style, and the amount after it
            // gets another, from index 1 to the end.
            SpannableString spannableString = new SpannableString("￥" + transfMoney);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.money_three), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.money_four), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString, TextView.BufferType.SPANNABLE);
            tv_content.setOnClickListener(null);
        } else if ("4".equals(transfType)) {
            transfMoney = getIntent().getStringExtra("transfMoney");
            SpannableString spannableString = new SpannableString("￥" + transfMoney);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.money_three), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.money_four), 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString, TextView.BufferType.SPANNABLE);
            btn_get.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tv_back.setVisibility(View.GONE);
            // The red packet is built here from the type and redId extras and is sent unchanged
            // when the claim button is pressed.
            redPacketBean = new RedPacketBean();
            redPacketBean.setType(type);
            redPacketBean.setId(redId);
        } else {
            transfContent = getIntent().getStringExtra("transfContent");
            maintenanceCouponBaseId = getIntent().getStringExtra("maintenanceCouponBaseId");
            toCarOwnerUserId = getIntent().getStringExtra("toCarOwnerUserId");
            tv_content.setText(transfContent);
        }

        // When isGet is false, the claim button and the refund link tv_back are shown. When isGet
        // is true, both are hidden and the cancel link tv_with is shown, with publishName named as
        // the one still to claim.
        if ("1".equals(receiveType)) {
            if (!isGet) {
                btn_get.setVisibility(View.VISIBLE);
                tv_back.setVisibility(View.VISIBLE);
                tv_with.setVisibility(View.GONE);
                tv_name.setText("待您领取");
                SpannableString spannableString2 = new SpannableString(tv_back.getText().toString());
                // The last four characters of the link's layout text get the button style and the
                // rest gets the plain style. The text needs at least four characters, or setSpan
                // receives a negative index.
                spannableString2.setSpan(new TextAppearanceSpan(this, R.style.back_content), 0, tv_back.getText().toString().length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new TextAppearanceSpan(this, R.style.back_btn), tv_back.getText().toString().length() - 4, tv_back.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_back.setText(spannableString2, TextView.BufferType.SPANNABLE);
                tv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewProxy.showLoading();
                        if ("1".equals(transfType)) {
                            if (mPresenter != null) {
                                // parseInt needs the id extra to be a numeric string; a missing or
                                // non-numeric value throws NumberFormatException.
                                mPresenter.refundUserMoneyRecord(Integer.parseInt(userMoneyRecordId));
                            }
                        } else {
                            if (mPresenter != null) {
                                mPresenter.refundGiveMaintenance(Integer.parseInt(maintenanceCouponBaseId));
                            }
                        }
                    }
                });
                // A red packet keeps the claim button but gets no refund link, so the link set up
                // above is hidden again.
                if ("4".equals(transfType)) {
                    tv_back.setVisibility(View.GONE);
                }

            } else {
                btn_get.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_name.setText("待" + publishName + "领取");
                tv_with.setVisibility(View.VISIBLE);
                SpannableString spannableString2 = new SpannableString(tv_with.getText().toString());
                spannableString2.setSpan(new TextAppearanceSpan(this, R.style.back_content), 0, tv_with.getText().toString().length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new TextAppearanceSpan(this, R.style.back_btn), tv_with.getText().toString().length() - 4, tv_with.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_with.setText(spannableString2, TextView.BufferType.SPANNABLE);
                tv_with.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewProxy.showLoading();
                        if ("1".equals(transfType)) {
                            if (mPresenter != null) {
                                mPresenter.cancelUserMoneyRecord(Integer.parseInt(userMoneyRecordId));
                            }
                        } else {
                            if (mPresenter != null) {
                                // Cancelling a content transfer also sends toCarOwnerUserId, which
                                // must parse as an int too.
                                mPresenter.cancelGiveMaintenance(Integer.parseInt(maintenanceCouponBaseId), Integer.parseInt(toCarOwnerUserId));
                            }
                        }
                    }
                });
                if ("4".equals(transfType)) {
                    tv_with.setVisibility(View.GONE);
                }
            }
        } else if ("2".equals(receiveType)) {
            // Both isGet branches end in the same state: the claimed label and no actions.
            if (!isGet) {
                btn_get.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_with.setVisibility(View.GONE);
                tv_name.setText("已领取");
            } else {
                btn_get.setVisibility(View.GONE);
                tv_back.setVisibility(View.GONE);
                tv_name.setText("已领取");
                tv_with.setVisibility(View.GONE);
            }
        } else {
            // Any other receiveType, including the "3" sent back after a refund, shows the item as
            // not claimable and hides every action.
            tv_name.setText("不可领取");
            tv_with.setVisibility(View.GONE);
            tv_back.setVisibility(View.GONE);
            btn_get.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn_get, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get: //领取
                Log.e("SSSS", transfType + " --");
                // The loading view is shown before the type is checked; the presenter's success
                // callbacks hide it again.
                viewProxy.showLoading();
                if ("1".equals(transfType)) {
                    if (mPresenter != null) {
                        mPresenter.saveUserMoneyRecordIn(Integer.parseInt(userMoneyRecordId));
                    }
                } else if ("4".equals(transfType)) {
                    // redPacketBean is built only when transfType is "4" in initView, and this
                    // branch relies on that.
                    Log.e("submit", redPacketBean.toString());
                    ToastUtils.showMessage(redPacketBean.toString());
                    if (mPresenter != null) {
                        mPresenter.saveRedPacket(redPacketBean);
                    }
                } else if ("5".equals(transfType)) {
                    // This branch is reached once getRedPacketSuccess has switched transfType to
                    // "5". A second press then opens MainActivity with current 1 instead of
                    // calling the presenter again.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("current", 1);
                    startActivity(intent);
                } else {
                    if (mPresenter != null) {
                        mPresenter.saveGiveMaintenance(Integer.parseInt(maintenanceCouponBaseId));
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void refundUserMoneySuccess(String custom) {
        // Stores status 2 for the returned key, adding a row if none exists and updating it
        // otherwise. The claim callbacks use 1 and the cancel callback uses 3 in the same way.
        if (SQLiteUtils.getInstance().selectCustomBean(custom) == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(custom, 2));
        } else {
            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(custom, 2));
        }
        viewProxy.hideLoading();
        // The result reuses the launching intent, so every extra it arrived with goes back, with
        // the ones set here overwritten.
        Intent intent = getIntent();
        intent.putExtra("transfType", transfType);
        intent.putExtra("receiveType", "3");
        if ("1".equals(transfType)) {
            intent.putExtra("transfMoney", transfMoney);
            intent.putExtra("userMoneyRecordId", userMoneyRecordId);
            setResult(301, intent);
        } else {
            intent.putExtra("transfContent", transfContent);
            intent.putExtra("maintenanceCouponBaseId", maintenanceCouponBaseId);
            intent.putExtra("toCarOwnerUserId", toCarOwnerUserId);
            // getTransTime echoes the caller's transTime extra, which is a different key from the
            // creatTime extra shown in tv_time.
            intent.putExtra("transTime", getTransTime());
            setResult(302, intent);
        }
        finish();
    }

    @Override
    public void saveGiveMaintenanceSuccess(String custom) {
        if (SQLiteUtils.getInstance().selectCustomBean(custom) == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(custom, 1));
        } else {
            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(custom, 1));
        }
        viewProxy.hideLoading();
        tv_name.setText(publishName + "已经领取");
        tv_with.setVisibility(View.GONE);
        tv_back.setVisibility(View.GONE);
        btn_get.setVisibility(View.GONE);
        Intent intent = getIntent();
        intent.putExtra("transfType", transfType);
        // A claim reports receiveType "2", which initView displays as already claimed if the
        // screen is opened again with it.
        intent.putExtra("receiveType", "2");
        intent.putExtra("transfContent", transfContent);
        intent.putExtra("maintenanceCouponBaseId", maintenanceCouponBaseId);
        intent.putExtra("toCarOwnerUserId", toCarOwnerUserId);
        intent.putExtra("transTime", getTransTime());
        setResult(302, intent);
        finish();
    }

    @Override
    public void saveUserMoneySuccess(String custom) {
        if (SQLiteUtils.getInstance().selectCustomBean(custom) == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(custom, 1));
        } else {
            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(custom, 1));
        }
        viewProxy.hideLoading();
        tv_name.setText(publishName + "已经领取");
        tv_with.setVisibility(View.GONE);
        tv_back.setVisibility(View.GONE);
        btn_get.setVisibility(View.GONE);
        Intent intent = getIntent();
        intent.putExtra("transfType", transfType);
        intent.putExtra("receiveType", "2");
        intent.putExtra("transfMoney", transfMoney);
        intent.putExtra("userMoneyRecordId", userMoneyRecordId);
        setResult(301, intent);
        finish();
    }

    @Override
    public void getRedPacketSuccess() {
        viewProxy.hideLoading();
        transfType = "5";
        btn_get.setText("立即使用");
    }

    @Override
    public void cancelUserMoneySuccess(String custom) {
        if (SQLiteUtils.getInstance().selectCustomBean(custom) == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(custom, 3));
        } else {
            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(custom, 3));
        }
        viewProxy.hideLoading();
        Intent intent = getIntent();
        // Hands back the chat message ids read from the intent in initView, with result code 300.
        intent.putExtra("msgId", msgId);
        intent.putExtra("msgServiceId", msgServiceId);
        setResult(300, intent);
        finish();
    }

    /**
     * The status stored here comes from the presenter as sql, and the result is 300 with the
     * launching intent returned unchanged.
     */
    @Override
    public void changeSqlStatus(String custom, int sql) {
        viewProxy.hideLoading();
        if (SQLiteUtils.getInstance().selectCustomBean(custom) == null) {
            SQLiteUtils.getInstance().addContacts(new CustomNewBean(custom, sql));
        } else {
            SQLiteUtils.getInstance().updateContacts(new CustomNewBean(custom, sql));
        }
        Intent intent = getIntent();
        setResult(300, intent);
        finish();
    }

    @Override
    public String getTransTime() {
        return getIntent().getStringExtra("transTime");
    }

}
