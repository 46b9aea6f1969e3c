/*
 * Shows notification sections as tabs over a view pager, and exposes the app bar and the current
 * page's list through the HomeView2 contract. The pager is filled in onViewCreated from a string
 * array, one tab per entry. getRecyclerView asks whichever page fragment is current.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelio.app.R;
import com.prinelio.app.layers.presentation.features.home.HomeView2;
import com.prinelio.app.layers.presentation.features.home.HomeViewUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.adapters.StaticTabsPagerAdapter;
import app.ui.binding.NotificationsBinding;
import kotlin.jvm.functions.Function3;
import app.prefs.LocaleHelper;
import app.util2.RtlPagerUtils;
import app.util2.ViewUtilsKtKt;

public class NotificationsFragment extends InjectableBindingActivityFragment<NotificationsBinding> implements HomeView2 {

    @Override
    public AppBarLayout getAppBarLayout() {
        return HomeViewUtils.findAppBarLayout(this);
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        StaticTabsPagerAdapter adapter = new StaticTabsPagerAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.notifications_sections),
                LocaleHelper.getLanguageCode(getActivity()).equals("ar"));
        getBinding().viewPager.setAdapter(adapter);
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);

        // Runs after setupWithViewPager so the tabs already mirror the adapter when the current
        // item is set; the adapter's page count is passed along.
        RtlPagerUtils.setCurrentItemForRtl(getBinding().viewPager, getBinding().tabLayout, adapter.getCount(), getActivity());
    }

    @Override
    public RecyclerView getRecyclerView() {
        Fragment page = ViewUtilsKtKt.findPageFragment(getBinding().viewPager, getChildFragmentManager(), R.id.view_pager);
        // Returns null when no page fragment is found or the page does not implement HomeView2.
        return page instanceof HomeView2 ? ((HomeView2) page).getRecyclerView() : null;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, NotificationsBinding> getBindingInflater() {
        return NotificationsBinding::inflate;
    }
}
