/*
 * Supplies the pages of a filter screen: a sort page, a filter page and a tag page, each built as
 * a fragment from the lists given to the constructor. mapPosition turns a pager position into one
 * of these page kinds, depending on excludeAllTab and on whether the tab order is reversed.
 * getItem builds the fragment for the mapped kind, and getPageTitle picks an entry from titles
 * with its own shift. Every setting is final, so changing one requires a new adapter.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prinelio.app.models.FilterItem;
import com.prinelio.app.models.SortItem;
import com.prinelio.datasource.local.model.Tag;

import app.fragments.FiltersFragment;
import app.fragments.SortFragment;
import app.fragments.TagFilterFragment;

import java.util.ArrayList;
import java.util.Locale;

public class FilterPagerAdapter2 extends FragmentPagerAdapter {

    protected final int tabCount;
    protected final String[] titles;
    protected final ArrayList<Tag> primaryTags, secondaryTags;
    protected final ArrayList<FilterItem> filterItems;
    protected final ArrayList<SortItem> sortItems;
    protected final int sortSelection, tagSelection;
    protected final boolean reversed;
    private final boolean excludeAllTab;

    public FilterPagerAdapter2(
            FragmentManager fm,
            int tabCount,
            String[] titles,
            boolean excludeAllTab,
            ArrayList<FilterItem> filterItems,
            ArrayList<SortItem> sortItems,
            int sortSelection,
            ArrayList<Tag> primaryTags,
            int tagSelection,
            ArrayList<Tag> secondaryTags,
            boolean reversed) {
        super(fm);
        this.tabCount = tabCount;
        this.titles = titles;
        this.excludeAllTab = excludeAllTab;
        this.filterItems = filterItems;
        this.sortItems = sortItems;
        this.sortSelection = sortSelection;
        this.primaryTags = primaryTags;
        this.tagSelection = tagSelection;
        this.secondaryTags = secondaryTags;
        this.reversed = reversed;
    }

    /**
     * Examples: not reversed and excludeAllTab false maps 0 to 1, the filters page; not reversed
     * and excludeAllTab true keeps 0 as the sort page; reversed and excludeAllTab true with 3
     * pages maps 0 to 2, the tag page.
     */
    protected int mapPosition(int position) {
        if (!reversed && !excludeAllTab) {
            return position + 1;
        } else if (!reversed) {
            return position;
        } else if (excludeAllTab) {
            return getCount() - position - 1;
        }
        return getCount() - position;
    }

    @Override
    public int getCount() {
        // When excludeAllTab is false there is one page fewer than tabCount, so a tabCount of 4
        // gives 3 pages.
        return tabCount - (excludeAllTab ? 0 : 1);
    }

    @Override
    public Fragment getItem(int position) {
        final int transformedPosition = mapPosition(position);
        // Mapped values 0, 1 and 2 select sort, filters and tags; any other value throws.
        switch (transformedPosition) {
            case 0:
                return SortFragment.newInstance(sortItems);
            case 1:
                return FiltersFragment.newInstance(filterItems);
            case 2:
                return TagFilterFragment.newInstance(sortSelection, primaryTags, 2);
            default:
                // The message reports the pager position, not the mapped one.
                throw new IllegalArgumentException(String.format(Locale.US, "Unknown position %d", position));
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index shifts by one only when the order is not reversed and excludeAllTab is false,
        // and in that case titles needs at least getCount() + 1 entries.
        int transformedPosition = reversed || excludeAllTab ? position : position + 1;
        return titles[transformedPosition];
    }
}
