/*
 * Supplies the four pages of a restaurant screen to a ViewPager2: menu, info, photos and reviews.
 * createFragment builds each page from the restaurant, area and keys given to the constructor. It
 * also remembers the page it built last, so getCurrentFragment can return it.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.prinelio.app.layers.presentation.features.restaurant.menu.RestaurantMenuFragment;
import app.restaurant.info.RestaurantInfoFragment;
import app.fragments.RestaurantPhotosFragment;
import app.fragments.RestaurantReviewsFragment;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.remote.model.restaurant.Restaurant;

public class RestaurantPagerAdapter extends FragmentStateAdapter {
    private final Restaurant restaurant;
    private final Area area;
    private final String menuKey;
    private final boolean isOpen;
    private final String extraKey;
    /**
     * Last fragment that createFragment built, and null until the first call; it follows creation
     * order, which the pager controls, not the page on screen.
     */
    private Fragment currentFragment;

    public RestaurantPagerAdapter(FragmentActivity activity, Restaurant restaurant, Area area, String extraKey, String menuKey, boolean isOpen) {
        super(activity);
        this.restaurant = restaurant;
        this.area = area;
        this.extraKey = extraKey;
        this.menuKey = menuKey;
        this.isOpen = isOpen;
    }

    @Override
    public Fragment createFragment(int position) {
        // Menu and info pages are keyed by the area's uuid; photos and reviews by the restaurant's
        // uuid and data.
        switch (position) {
            case 0: {
                currentFragment = RestaurantMenuFragment.newInstance(area.getUuid(), menuKey, isOpen);
                break;
            }
            case 1: {
                currentFragment = RestaurantInfoFragment.Companion.newInstance(area.getUuid());
                break;
            }
            case 2: {
                currentFragment = RestaurantPhotosFragment.newInstance(restaurant.getUuid(), extraKey, restaurant.getData().getName());
                break;
            }
            case 3: {
                currentFragment = RestaurantReviewsFragment.newInstance(restaurant.getData().getShortCode(), restaurant.getUuid(), restaurant.getData().getName());
                break;
            }
            default: {
                // The pager never asks for this position, because getItemCount limits positions to
                // 0 to 3; this path also leaves currentFragment unchanged.
                return null;
            }
        }
        return currentFragment;
    }

    @Override
    public int getItemCount() {
        // Fixed at four, matching the cases in createFragment.
        return 4;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
