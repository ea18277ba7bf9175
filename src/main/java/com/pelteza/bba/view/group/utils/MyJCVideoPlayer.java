package com.pelteza.bba.view.group.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The post video player; the JiaoZi standard player with its own controls.
 */
public class MyJCVideoPlayer extends JZVideoPlayerStandard {

    public MyJCVideoPlayer(Context context) {
        super(context);
    }

    public MyJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
