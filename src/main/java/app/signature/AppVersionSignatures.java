package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignatures {
    private static final String TAG = "AppVersionSignature";

    /**
     * Keyed by package name; nothing here removes entries, so the first signature stored is reused
     * for the life of the process.
     */
    private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    /**
     * Returns the package info of the current package, or null if it cannot be resolved.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup then returns null, and versionOf falls back to a random value.
            Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
        }
        return packageInfo;
    }

    // Without package info a random value is used, so the key never matches a cached one.
    private static String versionOf(PackageInfo info) {
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Returns a key identifying the installed version of the application, cached per package name.
     */
    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key result = signatureCache.get(packageName);
        // Two threads can both miss and each create a signature; putIfAbsent keeps whichever was
        // stored first.
        if (result == null) {
            result = createSignature(context);
            Key currentKey = signatureCache.putIfAbsent(packageName, result);
            if (currentKey != null) {
                // Another thread won the race, so its instance is returned and every caller shares
                // one key.
                result = currentKey;
            }
        }

        return result;
    }

    private static Key createSignature(Context context) {
        PackageInfo info = getPackageInfo(context);
        String version = versionOf(info);
        return new ObjectKey(version);
    }
}
