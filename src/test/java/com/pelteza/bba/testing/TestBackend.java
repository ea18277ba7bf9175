package com.pelteza.bba.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misatix.networkobserver.NetworkObserver;
import com.misatix.networkobserver.core.NetworkCallbackImpl;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/**
 * The stand-in backend, started once on a free loopback port for the whole test run, with the
 * app's base-URL and upload settings pointed at it before the app first reads them.
 */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bba.baseUrl", server.baseUrl());
            System.setProperty("bba.uploadUrl", server.baseUrl() + "upload");
        }
        return server;
    }

    /**
     * Robolectric gives each test a new Application but keeps the app's static singletons: drops
     * the preferences helper bound to the previous one, the network observer and callback that
     * listened to its ConnectivityManager, the double-tap guard's last tap (real time) and the
     * signed-in token, so each test starts as a new install.
     */
    public static void freshInstall() {
        try {
            for (Class<?> singleton : new Class<?>[] {SharedPreferencesHelper.class, NetworkObserver.class, NetworkCallbackImpl.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field lastClick = Util.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constent.TOKEN = "";
    }

    /**
     * Taps a view and lets the main looper run, as a user's tap would: ButterKnife's click
     * listeners ignore a second tap until the looper has run after the first.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen, checks which one, and answers its Intent. */
    public static Intent awaitStarted(Activity activity, Class<?> screen) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The view under the root that shows exactly this text (a button built in code), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen that an Intent caught by awaitStarted names, as Android would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A WeChat response as the WeChat app hands it to the app's entry activity for that kind of request. */
    public static Intent weChatResponse(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), entry)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
    }

    /**
     * Puts the device at a point: the app is allowed to locate it, and its GPS reports the point,
     * which the Amap location stand-in hands to the app's listeners.
     */
    public static void locateDeviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Signs a user in through the backend's SMS login, as the login dialog would, and stores the
     * token where the app keeps it.
     */
    public static String loginAs(String mobile) {
        BackendServer backend = start();
        try {
            String msgId = post(backend, "valid/sendSmsCode", "{\"mobile\":\"" + mobile + "\"}")
                    .getAsJsonObject("data").get("msg_id").getAsString();
            String body = "{\"authTypeEnum\":\"SMS\",\"mobile\":\"" + mobile + "\",\"msgId\":\"" + msgId
                    + "\",\"smsCode\":\"" + backend.lastSmsCode(mobile) + "\"}";
            String token = post(backend, "auth/login", body).getAsJsonObject("data").get("token").getAsString();
            SharedPreferencesHelper.getInstance().saveData("token", token);
            SharedPreferencesHelper.getInstance().saveData("false", true);
            SharedPreferencesHelper.getInstance().saveData("carOwnId", backend.userByMobile(mobile).id);
            Constent.TOKEN = token;
            return token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A WeChat sign-in answer as the WeChat app hands it to the app's entry activity, for the
     * request made with the given transaction ("login", "set").
     */
    public static Intent weChatAuthResponse(String code, String transaction) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.transaction = transaction;
        return weChatResponse(WXEntryActivity.class, resp);
    }

    private static JsonObject post(BackendServer backend, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private TestBackend() {
    }
}
