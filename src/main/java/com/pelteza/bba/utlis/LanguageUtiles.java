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
            SharedPreferencesHelper.getInstance().saveData("language", locale.toString());
        }
    }
}
