/*
 * Two-tab pager that shows an order list and a notifications list, with a flag that swaps their
 * order. Titles come straight from the given array, and the page count follows its length.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.NotificationsFragment2;
import app.fragments.OrderFragment;

public class StaticTabsPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final boolean reversed;

    public StaticTabsPagerAdapter(FragmentManager fm, String[] titles, boolean reversed) {
        super(fm);
        this.titles = titles;
        this.reversed = reversed;
    }

    @Override
    public int getCount() {
        // Only positions 0 and 1 have pages, so a titles array longer than two makes getItem throw
        // for position 2.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // reversed swaps only the fragments; titles keep the array order, so callers must list
        // titles to match, e.g. notifications first when reversed is true.
        if (!reversed) {
            switch (position) {
                case 0:
                    return OrderFragment.newInstance2();
                case 1:
                    return NotificationsFragment2.newInstance();
                default:
                    throw new IllegalArgumentException("Unknown position " + position);
            }
        }
        switch (position) {
            case 0:
                return NotificationsFragment2.newInstance();
            case 1:
                return OrderFragment.newInstance2();
            default:
                throw new IllegalArgumentException("Unknown position " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so the title for position 1 is titles[1] whatever reversed
        // is.
        return titles[position];
    }
}
