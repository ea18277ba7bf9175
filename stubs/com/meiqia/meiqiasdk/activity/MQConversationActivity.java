/*
 * Stand-in for the Meiqia SDK's customer-service chat screen (an outside service that can't be had):
 * shows the client it is opened for, the name and avatar of the "clientInfo" map the app hands it,
 * the avatar drawn by the image loader the app gave MQImage.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meiqia.meiqiasdk.imageloader.MQImage;

import java.util.Map;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> clientInfo = (Map<?, ?>) getIntent().getSerializableExtra("clientInfo");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        layout.setPadding(size / 4, size / 4, size / 4, size / 4);
        ImageView avatar = new ImageView(this);
        avatar.setBackgroundColor(Color.LTGRAY);
        layout.addView(avatar, size, size);
        TextView name = new TextView(this);
        name.setPadding(size / 4, 0, 0, 0);
        layout.addView(name);
        setContentView(layout);
        if (clientInfo != null) {
            name.setText(String.valueOf(clientInfo.get("name")));
            if (MQImage.getImageLoader() != null) {
                MQImage.getImageLoader().displayImage(this, avatar, String.valueOf(clientInfo.get("avatar")), 0, 0, size, size, null);
            }
        }
    }
}
