package app.base;

import android.app.Application;
import android.content.Context;

import io.objectbox.BoxStore;

/**
 * Base of the application: holds the running application and its ObjectBox store, which the
 * subclass opens in initDatabase.
 */
public abstract class AppConfig extends Application {

    public static AppConfig instance;

    protected BoxStore boxStore;

    public static AppConfig getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public BoxStore getStore() {
        return boxStore;
    }

    /** Opens the store again after it was closed. */
    public void reset() {
        initDatabase();
    }

    protected abstract void initDatabase();
}
