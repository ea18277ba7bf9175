/* Stand-in for JCameraView (renamed package com.projectapp.a.camera): the camera capture view, a device. There is no camera here: the view keeps its settings, shows a plain back button that calls the left ClickListener and a shutter: a tap takes a picture (a frame of the view's size, grey as an empty scene) and a long press records a video, written as a file under the video path, as a camera would; each goes to the JCameraListener. */
package com.projectapp.a.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.projectapp.a.camera.listener.ClickListener;
import com.projectapp.a.camera.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    /** Features: pictures only, videos only (both otherwise). */
    private static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    private static final int BUTTON_STATE_ONLY_RECORDER = 0x102;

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
        TextView shutter = new TextView(context);
        shutter.setText("\u25CF");
        shutter.setContentDescription("shutter");
        shutter.setTextColor(Color.WHITE);
        shutter.setTextSize(48);
        shutter.setPadding(padding, padding, padding, padding);
        shutter.setOnClickListener(v -> {
            if (features != BUTTON_STATE_ONLY_RECORDER && jCameraLisenter != null) {
                jCameraLisenter.captureSuccess(frame());
            }
        });
        shutter.setOnLongClickListener(v -> {
            if (features != BUTTON_STATE_ONLY_CAPTURE && jCameraLisenter != null) {
                String video = record();
                if (video != null) {
                    jCameraLisenter.recordSuccess(video, frame());
                }
            }
            return true;
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** What the lens sees: a frame of the view's size. */
    private Bitmap frame() {
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        return frame;
    }

    /** Writes a recording (an MP4 file holding its file-type box) under the video path; null if it can't. */
    private String record() {
        File folder = new File(saveVideoPath);
        File video = new File(folder, "video_" + System.currentTimeMillis() + ".mp4");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
            out.write(new byte[]{0, 0, 0, 8, 'm', 'd', 'a', 't'});
            return video.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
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
