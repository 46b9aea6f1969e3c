package app.util2;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window helpers for screens drawn behind the system bars.
 */
public class UiUtils {

    /**
     * Makes the navigation bar translucent, or opaque again, so the content can run beneath it.
     */
    public static void setTranslucentNavigation(boolean translucent, Activity activity) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * A light status bar takes dark icons, so they stay readable over a light screen top.
     */
    public static void setStatusBarLight(Window window, boolean light) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /**
     * The theme's selectable-item background, as a drawable resource id.
     */
    public static int getSelectableItemBackground(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        return outValue.resourceId;
    }

    /**
     * A scrolling collapsing toolbar collapses with the content; otherwise it stays put.
     */
    public static void setToolbarScrollFlags(CollapsingToolbarLayout toolbarLayout, boolean scrollEnabled) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setScrollFlags(scrollEnabled
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                : 0);
        toolbarLayout.setLayoutParams(params);
    }
}
