/*
 * Stores the app's chosen language code under the "locale" key through AppPreferences, and falls
 * back to the system language when none is saved.
 */
package app.prefs;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    public static String getLanguageCode(Context context) {
        // With no saved value this returns the device's system language, for example "en", not the
        // language of this process.
        return AppPreferences.getString("locale", Resources.getSystem().getConfiguration().locale.getLanguage(), context);
    }

    public static Locale loadLocale(Context context) {
        String langCode = getLanguageCode(context);
        Locale locale = new Locale(langCode);
        // Sets the JVM-wide default Locale, so locale-sensitive formatting in the process uses the
        // stored language afterwards.
        Locale.setDefault(locale);

        return Locale.getDefault();
    }

    public static boolean isArabic(Context context) {
        String langCode = getLanguageCode(context);
        // Only the exact code "ar" counts; a code such as "ar-EG" returns false.
        return "ar".equals(langCode);
    }

    private static void persistLocale(Context context, String locale) {
        // putString commits synchronously, so a getLanguageCode call right after this sees the new
        // value.
        AppPreferences.putString("locale", locale, context);
    }

    public static void setLocale(Context context, String locale){
        persistLocale(context, locale);
    }
}
