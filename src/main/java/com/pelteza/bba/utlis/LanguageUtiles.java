/*
 * Switches the app's locale by updating the configuration of the application Resources, and can
 * save it under "language" in SharedPreferencesHelper. applySavedLanguage reads that value back
 * and applies it again with saving turned off.
 */
package com.pelteza.bba.utlis;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.pelteza.bba.app.DHApplication;

import java.util.Locale;

/**
 * 语言切换工具类
 */
public class LanguageUtiles {

    /**
     * 切换应用语言
     *
     * @param locale      目标语言
     * @param persistence 是否保存，保存在 "language" 里
     */
    public static void changeAppLanguage(Locale locale, boolean persistence) {
        Resources resources = DHApplication.getInstance().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, metrics);
        if (persistence) {
            // locale.toString() stores forms such as "zh_CN" or "en", which applySavedLanguage
            // splits apart again.
            SharedPreferencesHelper.getInstance().saveData("language", locale.toString());
        }
    }

    /**
     * 启动时恢复 changeAppLanguage 保存的语言
     */
    public static void applySavedLanguage() {
        String saved = (String) SharedPreferencesHelper.getInstance().getData("language", "");
        if (!saved.isEmpty()) {
            String[] parts = saved.split("_");
            // "zh_CN" becomes Locale("zh", "CN") and "en" becomes Locale("en", ""); anything after
            // a second underscore is dropped.
            changeAppLanguage(new Locale(parts[0], parts.length > 1 ? parts[1] : ""), false);
        }
    }
}
