/*
 * Picks the fragment for each filter tab, using lists and selections held by FilterPagerAdapter2.
 * getItem first passes the pager position through mapPosition, then turns the mapped value 0 to 3
 * into the sort, filter, primary-tag or secondary-tag page.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.FiltersFragment;
import app.fragments.SortFragment;
import app.fragments.TagFilterFragment;
import com.prinelio.app.models.FilterItem;
import com.prinelio.app.models.SortItem;
import com.prinelio.datasource.local.model.Tag;

import java.util.ArrayList;
import java.util.Locale;

public class FilterPagerAdapter extends FilterPagerAdapter2 {
    public FilterPagerAdapter(FragmentManager fm, int behavior, String[] filterTabs, boolean hasPrimaryTags, ArrayList<FilterItem> filterItems, ArrayList<SortItem> sortItems, int sortSelection, ArrayList<Tag> primaryTags, int tagSelection, ArrayList<Tag> secondaryTags, boolean showAll) {
        super(fm, behavior, filterTabs, hasPrimaryTags, filterItems, sortItems, sortSelection, primaryTags, tagSelection, secondaryTags, showAll);
    }

    @Override
    public Fragment getItem(int position) {
        // The cases below match the mapped value, not the raw pager position.
        position = mapPosition(position);
        switch (position) {
            case 0: {
                return SortFragment.newInstance(sortItems);
            }
            case 1: {
                return FiltersFragment.newInstance(filterItems);
            }
            case 2: {
                // The primary-tag page receives sortSelection as its selection, while the
                // secondary-tag page receives tagSelection.
                return TagFilterFragment.newInstance(sortSelection, primaryTags, 2);
            }
            case 3: {
                return TagFilterFragment.newInstance(tagSelection, secondaryTags, 1);
            }
            default: {
                // Any other mapped value is rejected, and the message formats the number in the US
                // locale.
                throw new IllegalArgumentException(String.format(Locale.US, "Unknown position %d", position));
            }
        }
    }
}
