/* Stand-in for JCameraView (renamed package com.projectapp.a.camera): the camera capture view, a device. There is no camera here: the view keeps its settings and shows a plain back button that calls the left ClickListener. */
package com.projectapp.a.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.projectapp.a.camera.listener.ClickListener;
import com.projectapp.a.camera.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private JCameraListener jCameraLisenter;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextColor(Color.WHITE);
        back.setTextSize(24);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /**
     * Whether photos, videos or both may be taken.
     */
    public void setFeatures(int state) {
        features = state;
    }

    /**
     * Video bit rate.
     */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setJCameraLisenter(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        leftClickListener = clickListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
