package com.pelteza.bba.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the H5 page's part in a screen's WebView, which loads nothing under Robolectric: what the
 * screen loaded and evaluated, the object it registered as the page's "member", and the page's
 * calls on it, made by name as the WebView's bridge makes them.
 */
public final class H5Page {

    /** The first web view (X5 or platform) in a screen's views. */
    public static View in(View root) {
        if (root instanceof com.tencent.smtt.sdk.WebView || root instanceof WebView) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = in(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View in(Activity screen) {
        return in(screen.getWindow().getDecorView());
    }

    /** The platform WebView of a screen's web view (an X5 WebView draws with one when no X5 core is loaded). */
    public static WebView of(View webView) {
        return webView instanceof WebView ? (WebView) webView : (WebView) ((com.tencent.smtt.sdk.WebView) webView).getView();
    }

    public static String url(View webView) {
        return shadowOf(of(webView)).getLastLoadedUrl();
    }

    /** Every script the screen evaluated in the page, oldest first (tests run with @Config(shadows = H5Page.Scripts.class)). */
    public static List<String> scripts(View webView) {
        return ((Scripts) Shadow.extract(of(webView))).scripts;
    }

    /** Keeps every script a WebView evaluates, where Robolectric keeps the last. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    public static Object member(View webView) {
        return shadowOf(of(webView)).getJavascriptInterface("member");
    }

    /** The page calls window.member.name(args...): only a @JavascriptInterface method of that arity answers. */
    public static void call(View webView, String name, Object... args) {
        Object bridge = member(webView);
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                try {
                    method.setAccessible(true);
                    method.invoke(bridge, args);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
                }
            }
        }
        throw new AssertionError("the page's member has no " + name + "/" + args.length);
    }

    private H5Page() {
    }
}
