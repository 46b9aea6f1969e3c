package app.util2;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.prinelio.app.views.activities.MainActivity;

import app.prefs.LocaleHelper;

/**
 * Pagers read right to left in Arabic, so their first page is the last item.
 */
public class RtlPagerUtils {

    /**
     * Shows the first page for the reading direction: the last of count items in Arabic, the
     * first otherwise, with its tab selected when there is one.
     */
    public static void setCurrentItemForRtl(ViewPager viewPager, TabLayout tabLayout, int count, Context context) {
        int item = LocaleHelper.isArabic(context) ? count - 1 : 0;
        viewPager.setCurrentItem(item);
        if (tabLayout != null && tabLayout.getTabAt(item) != null) {
            tabLayout.getTabAt(item).select();
        }
    }

    /**
     * Starts the app again from its launcher screen, so every screen reloads in the chosen
     * language.
     */
    public static void startMainActivity(Activity activity) {
        MainActivity.start4(activity);
    }
}
