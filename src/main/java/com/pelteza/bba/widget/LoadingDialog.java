/*
 * Builds, but does not show, a dialog that plays an animated GIF resource inside an inflated
 * loading layout.
 */
package com.pelteza.bba.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;

/**
 * 加载对话框
 */

public class LoadingDialog {

    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The throwaway RelativeLayout parent only supplies layout params for inflation;
        // attachToRoot false keeps the view detached.
        View v = inflater.inflate(R.layout.load_bar_dialog, new RelativeLayout(context), false);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.al_load);// 加载布局

        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.loadingDialog);
        ImageView spaceshipImage =  v.findViewById(R.id.img_load);
        // Removes the window's background drawable so only the inflated layout is drawn.
        loadingDialog.getWindow().setBackgroundDrawable(null);
        Glide.with(context).asGif().load(R.mipmap.loading).into(spaceshipImage);
        loadingDialog.setCancelable(true);// 是否可以按退回键取消
        loadingDialog.setCanceledOnTouchOutside(false);// 点外部不取消
        // Only the view found by R.id.al_load becomes the content, sized to fill the window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
}
