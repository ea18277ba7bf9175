/*
 * Sends claim, withdraw and refund requests for money records and coupons through NetWorkHttp's
 * API, plus a red packet request, and reports each outcome to the view held in mView. Each method
 * builds one Rx request and binds it to the view's lifecycle with bindToLife. It applies the
 * default request composer and subscribes an HttpCallBack, whose onDone reports success. In every
 * method except saveRedPacket, showError sorts the server message by the phrases it contains, and
 * a matched message sets a status of 1, 2 or 3 through changeSqlStatus instead of reporting a
 * failure. Money records are keyed by the id as text, and coupons by the id followed by the view's
 * transfer time.
 */
package com.pelteza.bba.presenter.receive;

import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.contract.ReceiveContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.receive.bean.RedPacketBean;

import javax.inject.Inject;

public class ReceivePresenter extends BasePresenter<ReceiveContract.View> implements ReceiveContract.Presenter {

    @Inject
    public ReceivePresenter() {
    }

    /**
     * 领取用户金额记录
     */
    @Override
    public void saveUserMoneyRecordIn(final int userMoneyRecordId) {

        // Here the default request composer is applied before bindToLife, while the other methods
        // apply bindToLife first.
        NetWorkHttp.getApi().saveUserMoney(userMoneyRecordId).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                // The success key is the bare record id as text, with no transfer time appended,
                // unlike the coupon methods.
                mView.saveUserMoneySuccess("" + userMoneyRecordId);
            }

            @Override
            protected void showError(String message) {
                // A null or empty message does nothing: no status change, no failure shown, and
                // hideLoading is not called.
                if(message!=null && !"".equals(message)){
                    // The branches are tested in this order, so a message that holds both a
                    // withdrawn phrase and 被领取 takes the withdrawn branch. For example, "已撤回" sets
                    // status 3 and toasts the fixed text 已被撤回, not the server text.
                    if (message.contains("被撤回")||message.contains("已撤回")||message.contains("状态错误")){
                        mView.changeSqlStatus(""+userMoneyRecordId,3);
                        ToastUtils.showMessage("已被撤回");
                    }else if(message.contains("被领取")){
                        // Inside the 被领取 branch, a message that also contains 重复点击 sets status 3,
                        // the same as a withdrawal; any other 被领取 message sets status 1.
                        if(message.contains("重复点击")){
                            mView.changeSqlStatus(""+userMoneyRecordId,3);
                        }else{
                            mView.changeSqlStatus(""+userMoneyRecordId,1);
                        }
                        ToastUtils.showMessage(""+message);
                    }else if(message.contains("被退还")){
                        mView.changeSqlStatus(""+userMoneyRecordId,2);
                        ToastUtils.showMessage(""+message);
                    }else{
                        // Only unmatched messages reach showFaild and hideLoading; the matched
                        // branches above call neither.
                        mView.showFaild(message);
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 保存优惠券
     */
    @Override
    public void saveGiveMaintenance(final int maintenanceCouponBaseId) {
        NetWorkHttp.getApi().saveGiveMaintenance(maintenanceCouponBaseId).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                // Coupon key is the id with the transfer time appended as text. For example, 12 and
                // "7" give "127". The same key is used by changeSqlStatus below.
                String s = maintenanceCouponBaseId + mView.getTransTime();
                mView.saveGiveMaintenanceSuccess(s);
            }

            @Override
            protected void showError(String message) {
                // Every error is toasted first, before any branch runs; ""+message turns a null
                // message into the text null.
                ToastUtils.showMessage(""+message);
                // Only a withdrawn message sets status 3. Any other message, including null or
                // empty, reaches showFaild and hideLoading.
                if(message!=null && (message.contains("被撤回")||message.contains("已撤回")||message.contains("状态错误"))){
                    // The key is rebuilt exactly as in onDone, so the status change uses the same
                    // key a successful save would have reported.
                    String s=maintenanceCouponBaseId+mView.getTransTime();
                    mView.changeSqlStatus(s, 3);
                }else{
                    mView.showFaild(message);
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 撤回优惠券
     */
    @Override
    public void cancelGiveMaintenance(final int maintenanceCouponBaseId, int toCarOwnerUserId) {
        // toCarOwnerUserId is sent only to the API; the key built below still uses just the coupon
        // id and the transfer time.
        NetWorkHttp.getApi().cancelGiveMaintenance(maintenanceCouponBaseId, toCarOwnerUserId).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                String s=maintenanceCouponBaseId+mView.getTransTime();
                // Success goes through cancelUserMoneySuccess, the same view callback that
                // cancelUserMoneyRecord uses, but with the coupon key instead of a bare id.
                mView.cancelUserMoneySuccess(s);
            }

            @Override
            protected void showError(String message) {
                // The key is built once, before the null check, and shared by every branch below.
                String s=maintenanceCouponBaseId+mView.getTransTime();
                if(message!=null && !"".equals(message)){
                    if (message.contains("被撤回")||message.contains("已撤回")||message.contains("状态错误")){
                        mView.changeSqlStatus(""+s,3);
                        ToastUtils.showMessage("已被撤回");
                    }else if(message.contains("被领取")){
                        if(message.contains("重复点击")){
                            mView.changeSqlStatus(""+s,3);
                        }else{
                            mView.changeSqlStatus(""+s,1);
                        }
                        ToastUtils.showMessage(""+message);
                    }else if(message.contains("被退还")){
                        mView.changeSqlStatus(""+s,2);
                        ToastUtils.showMessage(""+message);
                    }else{
                        mView.showFaild(message);
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 撤回用户金额记录
     */
    @Override
    public void cancelUserMoneyRecord(final int userMoneyRecordId) {
        NetWorkHttp.getApi().cancelUserMoney(userMoneyRecordId).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                mView.cancelUserMoneySuccess(""+userMoneyRecordId);
            }

            @Override
            protected void showError(String message) {
                if(message!=null && !"".equals(message)){
                    if (message.contains("被撤回")||message.contains("已撤回")||message.contains("状态错误")){
                        mView.changeSqlStatus(""+userMoneyRecordId,3);
                        ToastUtils.showMessage("已被撤回");
                    }else if(message.contains("被领取")){
                        if(message.contains("重复点击")){
                            mView.changeSqlStatus(""+userMoneyRecordId,3);
                        }else{
                            mView.changeSqlStatus(""+userMoneyRecordId,1);
                        }
                    }else if(message.contains("被退还")){
                        mView.changeSqlStatus(""+userMoneyRecordId,2);
                    }else{
                        mView.showFaild(message);
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 退还优惠券
     */
    @Override
    public void refundGiveMaintenance(final int maintenanceCouponBaseId) {
        NetWorkHttp.getApi().refundGiveMaintenance(maintenanceCouponBaseId).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                String s=maintenanceCouponBaseId+mView.getTransTime();
                // Success is reported through refundUserMoneySuccess, the callback
                // refundUserMoneyRecord also uses, with the coupon key.
                mView.refundUserMoneySuccess(s);
            }

            @Override
            protected void showError(String message) {
                // The server text is toasted for every error, so a withdrawn message gives two
                // toasts: the server text, then 已被撤回.
                ToastUtils.showMessage(""+message);
                String s=maintenanceCouponBaseId+mView.getTransTime();
                // Unlike saveGiveMaintenance, a null or empty message stops here without calling
                // showFaild or hideLoading.
                if(message!=null && !"".equals(message)){
                    if (message.contains("被撤回")||message.contains("已撤回")||message.contains("状态错误")){
                        mView.changeSqlStatus(""+s,3);
                        ToastUtils.showMessage("已被撤回");
                    }else if(message.contains("被领取")){
                        if(message.contains("重复点击")){
                            mView.changeSqlStatus(""+s,3);
                        }else{
                            mView.changeSqlStatus(""+s,1);
                        }
                    }else if(message.contains("被退还")){
                        mView.changeSqlStatus(""+s,2);
                    }else{
                        mView.showFaild(message);
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * 退还用户金额记录
     */
    @Override
    public void refundUserMoneyRecord(final int userMoneyRecordId) {
        NetWorkHttp.getApi().refundUserMoneyRecord(userMoneyRecordId).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                mView.refundUserMoneySuccess(""+userMoneyRecordId);
            }

            @Override
            protected void showError(String message) {
                if(message!=null && !"".equals(message)){
                    // Here the withdrawn check leaves out 状态错误, so a message with only that phrase
                    // falls through to showFaild and hideLoading.
                    if (message.contains("被撤回")||message.contains("已撤回")){
                        mView.changeSqlStatus(""+userMoneyRecordId,3);
                        ToastUtils.showMessage("已被撤回");
                    }else if(message.contains("被领取")){
                        if(message.contains("重复点击")){
                            mView.changeSqlStatus(""+userMoneyRecordId,3);
                        }else{
                            mView.changeSqlStatus(""+userMoneyRecordId,1);
                        }
                    }else if(message.contains("被退还")){
                        mView.changeSqlStatus(""+userMoneyRecordId,2);
                    }else{
                        mView.showFaild(message);
                        mView.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Sends bean through requestRedPacket. Both onDone and showError call getRedPacketSuccess, so
     * the view gets the same callback whether or not the request succeeded, and the error text
     * goes only to the log under tag omEcc.
     */
    @Override
    public void saveRedPacket(RedPacketBean bean) {
        NetWorkHttp.getApi().requestRedPacket(bean).compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected void onDone(Object objectHttpResult) {
                mView.getRedPacketSuccess();
            }

            @Override
            protected void showError(String message) {
                Log.e("omEcc",message+"--");
                mView.getRedPacketSuccess();
            }
        });
    }
}
