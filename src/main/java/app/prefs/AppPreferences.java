/*
 * Static helpers for reading and writing booleans, ints and strings in one private
 * SharedPreferences file. getPreferences fills the shared static handle from the first non-null
 * context, and every other method goes through it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the "prinelio-app-prefs" file. Unlike PrinelioPreferences, the handle is kept
 * after the first lookup.
 */
public class AppPreferences {

    /**
     * Filled by the first getPreferences call with a non-null context; the other methods reassign
     * it only to the handle that getPreferences returns.
     */
    private static SharedPreferences cachedPrefs;

    // Booleans
    public static boolean getBoolean(String key, Context context){
        return getBooleanWithDefault(key,false,context);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue, Context context){
        // This reassignment stores the value getPreferences returned, which is the cached handle
        // or null.
        cachedPrefs = getPreferences(context);
        return cachedPrefs.getBoolean(key,defValue);
    }

    // Numbers
    public static int getInt(String key,int defValue,Context context){
        cachedPrefs = getPreferences(context);
        return cachedPrefs.getInt(key,defValue);
    }

    private static String getPrefsName() {
        return "prinelio-app-prefs";
    }

    public static SharedPreferences getPreferences(Context context) {
        // A null context returns null, so the getters and putters that call a method on the result
        // then throw NullPointerException.
        if (context == null){
            return null;
        }
        // Only the first context opens the file; later contexts are ignored once the handle is
        // cached.
        if(cachedPrefs == null){
            cachedPrefs = context.getSharedPreferences(getPrefsName(),Context.MODE_PRIVATE);
        }
        return cachedPrefs;
    }

    //Strings
    /**
     * Removes every value of this file.
     */
    public static void clearAll(Context context) {
        // commit writes to disk synchronously; its boolean result is discarded.
        getPreferences(context).edit().clear().commit();
    }

    public static String getString(String key, String defaultVal, Context context){
        cachedPrefs = getPreferences(context);
        return cachedPrefs.getString(key, defaultVal);
    }

    public static void putBoolean(String key, boolean value,Context context){
        cachedPrefs = getPreferences(context);
        SharedPreferences.Editor edit = cachedPrefs.edit();
        // apply updates memory at once and writes to disk in the background.
        edit.putBoolean(key,value).apply();
    }

    // Numbers
    public static void putInt(String key, int value,Context context){
        cachedPrefs = getPreferences(context);
        cachedPrefs.edit().putInt(key,value).apply();
    }

    //Strings
    public static void putString(String key, String value, Context context){
        // Unlike the other putters, this one uses commit, so the write finishes before the method
        // returns.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
