package com.pelteza.bba.testing;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Plays the H5 page's part in a screen's WebView, which loads nothing under Robolectric: what the
 * screen loaded and evaluated, the object it registered as the page's "member", and the page's
 * calls on it, made by name as the WebView's bridge makes them.
 */
public final class H5Page {

    /** The platform WebView of a screen's web view (an X5 WebView draws with one when no X5 core is loaded). */
    public static WebView of(View webView) {
        return webView instanceof WebView ? (WebView) webView : (WebView) ((com.tencent.smtt.sdk.WebView) webView).getView();
    }

    public static String url(View webView) {
        return shadowOf(of(webView)).getLastLoadedUrl();
    }

    public static String lastScript(View webView) {
        return shadowOf(of(webView)).getLastEvaluatedJavascript();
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
