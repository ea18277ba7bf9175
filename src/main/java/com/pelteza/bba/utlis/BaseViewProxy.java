/*
 * Keeps one loading dialog for an Activity, created lazily by showLoading. hideLoading and destroy
 * both drop the reference, so the next showLoading builds a new dialog.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.app.Dialog;

import com.pelteza.bba.widget.LoadingDialog;

public class BaseViewProxy {

    private Dialog loadingDialog;
    private Activity mContext;

    public BaseViewProxy(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * progressDialog 显示
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    /**
     * Only true has an effect, and only once the dialog exists: touches outside it then no longer
     * close it.
     */
    public void setOnTouchCancel(boolean cancel) {
        if (cancel) {
            if (loadingDialog != null) {
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * progressDialog 隐藏
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void destroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
