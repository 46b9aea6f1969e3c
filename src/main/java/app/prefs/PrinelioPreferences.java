/*
 * Static typed getters and putters over a private SharedPreferences file, together with methods to
 * clear the file or remove keys. Every call opens the file again through getPreferences and stores
 * the result in a static field. After a clear or a removal, resetCache sets that field back to
 * null.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the "prinelio" preferences file. Every accessor reopens the file through
 * getPreferences.
 */
public class PrinelioPreferences {

    /**
     * Overwritten by every accessor and set to null by resetCache, so no method relies on a value
     * left here by an earlier call.
     */
    private static SharedPreferences sharedPrefs;

    public static void clearAll(Context context){
        sharedPrefs = getPreferences(context);
        // apply empties the in-memory values at once, so reads right after this already see an
        // empty file, while the disk write happens in the background.
        sharedPrefs.edit().clear().apply();
        resetCache();
    }

    /**
     * With no keys an empty edit is still applied; keys that are not present are ignored.
     */
    public static void removeKeys(Context context, String ... keys){
        sharedPrefs = getPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        for(String key : keys){
            editor.remove(key);
        }

        // One apply covers every removal, so they are written together.
        editor.apply();
        resetCache();
    }
    // Booleans
    public static boolean getBoolean(String key,Context context){
        return getBooleanWithDefault(key,false,context);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue, Context context){
        sharedPrefs = getPreferences(context);
        return sharedPrefs.getBoolean(key,defValue);
    }

    // Numbers
    public static int getInt(String key,int defValue,Context context){
        sharedPrefs = getPreferences(context);
        return sharedPrefs.getInt(key,defValue);
    }

    public static long getLongWithDefault(String key, long defValue,Context context){
        sharedPrefs = getPreferences(context);
        return sharedPrefs.getLong(key,defValue);
    }

    public static long getLong(String key,Context context){
        // An absent key yields 0.
        return getLongWithDefault(key, 0,context);
    }

    private static String getPrefsName() {
        return "prinelio";
    }

    public static SharedPreferences getPreferences(Context context) {
        // A null context returns null, and every caller here calls a method on the result, so it
        // then throws NullPointerException.
        if(context ==null)
            return null;
        sharedPrefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);

        return sharedPrefs;
    }

    //Strings
    public static String getString(String key,Context context){
        // An absent key yields an empty string, not null.
        return getStringWithDefault(key,"",context);
    }

    public static String getStringWithDefault(String key, String defValue, Context context){
        sharedPrefs = getPreferences(context);
        return sharedPrefs.getString(key,defValue);
    }




    // Booleans
    public static void putBoolean(String key, boolean value,Context context){
        sharedPrefs = getPreferences(context);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key,value).apply();
    }

    // Numbers
    public static void putInt(String key, int value,Context context){
        sharedPrefs = getPreferences(context);
        sharedPrefs.edit().putInt(key,value).apply();
    }

    public static void putLong(String key, long value,Context context){
        sharedPrefs = getPreferences(context);
        sharedPrefs.edit().putLong(key,value).apply();
    }



    //Strings
    public static void putString(String key, String value,Context context){
        sharedPrefs = getPreferences(context);
        // apply makes the value readable at once and writes to disk asynchronously.
        sharedPrefs.edit().putString(key,value).apply();
    }


    private static void resetCache() {
        // Only the static field is cleared; the file and its contents are left untouched.
        sharedPrefs = null;
    }
}
