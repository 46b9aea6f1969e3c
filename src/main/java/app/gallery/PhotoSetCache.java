/*
 * Keeps one PhotoSet per cache key in a process-wide static map, and cacheKey builds that key from
 * a restaurant id and a mode.
 */
package app.gallery;

import java.util.HashMap;

public class PhotoSetCache {
    private static final HashMap<String, PhotoSet> cache = new HashMap<>();

    public static PhotoSet getOrCreate(String cacheKey, String key) {
        // An existing set is returned even if its key differs from the one given; the key only
        // labels a newly created set.
        if (cache.get(cacheKey) != null)
            return cache.get(cacheKey);

        PhotoSet photoSet = new PhotoSet(key);
        cache.put(cacheKey, photoSet);
        return photoSet;
    }

    public static String cacheKey(String restaurantId, int mode) {
        // For id "r1", mode 1 gives "r1PHOTOS", mode 2 gives "r1YUMS", and any other mode gives
        // the bare id.
        switch (mode) {
            case 2:
                return restaurantId + "YUMS";
            case 1:
                return restaurantId + "PHOTOS";
            default:
                return restaurantId;
        }
    }

    public static void remove(String cacheKey, String photoSetKey) {
        PhotoSet photoSet = cache.get(cacheKey);
        // The key check keeps a caller from evicting a set that was created under a different key.
        if (photoSet != null && photoSet.key.equals(photoSetKey))
            cache.remove(cacheKey);
    }
}
