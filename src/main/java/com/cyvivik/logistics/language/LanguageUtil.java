package com.cyvivik.logistics.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 文件描述：切换语言
 */
public class LanguageUtil {

    /**
     * Sets the locale of the given language ("zh" or "en") on the context's resources.
     */
    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // A Locale with only a language and no region picks language-only resources, for example
        // values-zh.
        configuration.setLocale(new Locale(language));
        // Takes effect on these resources at once. Text already on screen is not redrawn by this.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
