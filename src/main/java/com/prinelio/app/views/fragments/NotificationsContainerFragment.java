/*
 * Hosts the notification sections as tabs over a ViewPager, with one tab title per entry in the
 * notifications_sections string array. It exposes the current page's RecyclerView and the home app
 * bar layout through RecyclerViewProvider, so callers can reach whichever page is shown.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinelio.app.R;
import com.prinelio.app.adapters.TabsPagerAdapter;
import com.prinelio.app.layers.presentation.features.home.HomeAppBarHelper;
import com.prinelio.app.layers.presentation.features.home.RecyclerViewProvider;
import com.prinelio.app.utils.FragmentUtils;
import com.prinelio.app.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class NotificationsContainerFragment extends BaseFragment implements RecyclerViewProvider {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindArray(R.array.notifications_sections)
    String[] titles;

    public static NotificationsContainerFragment newInstance() {
        return new NotificationsContainerFragment();
    }

    /**
     * Asks FragmentUtils for the page fragment currently shown and forwards the call to it;
     * returns null when that page is not a RecyclerViewProvider, including when no fragment comes
     * back.
     */
    @Override
    public RecyclerView getRecyclerView() {
        Fragment fragment = FragmentUtils.getCurrentFragment(viewPager, getChildFragmentManager(), R.id.view_pager);
        if (fragment instanceof RecyclerViewProvider) {
            return ((RecyclerViewProvider) fragment).getRecyclerView();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_tabs_view_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is built on the child fragment manager, so this fragment owns the pages; it
        // is also told whether the host's language code equals "ar".
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager(), titles,
                ScreenUtils.getLanguage(getHostActivity()).equals("ar"));
        viewPager.setAdapter(adapter);
        // The tabs are linked to the pager before ScreenUtils.setupTabs receives the page count.
        tablayout.setupWithViewPager(viewPager);
        ScreenUtils.setupTabs(viewPager, tablayout, adapter.getCount(), getHostActivity());
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // Delegates to HomeAppBarHelper, passing this fragment.
        return HomeAppBarHelper.getAppBarLayout(this);
    }

}
