/*
 * Pages through count PhotoDetailFragment pages, each built with the same two keys and page size
 * plus its own position. As a FragmentStatePagerAdapter, pages that leave the screen may have
 * their fragments destroyed and their state saved.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fragments.PhotoDetailFragment;

public class ParamTabsPagerAdapter extends FragmentStatePagerAdapter {
    private final String primaryKey;
    private final int pageSize;
    private int count;
    private final String secondaryKey;

    public ParamTabsPagerAdapter(FragmentManager fm, String primaryKey, String secondaryKey, int count, int pageSize) {
        super(fm);
        this.count = count;
        this.primaryKey = primaryKey;
        this.pageSize = pageSize;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per call and position passes through unchanged, so page 3 gets
        // index 3.
        return PhotoDetailFragment.newInstance(primaryKey, position, pageSize, secondaryKey);
    }

}
