package com.pelteza.bba.view.custom.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * Builds the Intent that opens the customer-service chat screen of the Meiqia SDK, carrying the
 * client's name and avatar.
 */
public class MQIntentBuilder {

    // The SDK's chat screen; named by string so this builder does not tie itself to the SDK's code.
    private static final String CONVERSATION_ACTIVITY = "com.meiqia.meiqiasdk.activity.MQConversationActivity";
    public static final String CLIENT_INFO = "clientInfo";

    private Context mContext;
    private Intent mIntent;

    public MQIntentBuilder(Context context) {
        mContext = context;
        mIntent = new Intent();
        mIntent.setClassName(context, CONVERSATION_ACTIVITY);
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        mIntent.putExtra(CLIENT_INFO, clientInfo);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}
