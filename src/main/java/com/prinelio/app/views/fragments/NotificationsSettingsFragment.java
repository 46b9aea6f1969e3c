/*
 * Abstract settings screen with four notification checkboxes and a title, where each subclass
 * supplies only the title string. ButterKnife binds the views in onCreateView, and its generated
 * binding routes clicks on every checkbox to onViewClicked.
 */
package com.prinelio.app.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;

public abstract class NotificationsSettingsFragment extends BaseFragment {
    @BindView(R.id.checkbox_discovery_list)
    CheckBox checkboxDiscoveryList;
    @BindView(R.id.checkbox_offers)
    CheckBox checkboxOffers;
    @BindView(R.id.checkbox_order)
    CheckBox checkboxOrder;
    @BindView(R.id.checkbox_yums)
    CheckBox checkboxYums;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * String resource id shown in tvTitle once the view exists.
     */
    protected abstract int getTitleResId();

    public NotificationsSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreateView, after binding has filled tvTitle.
        tvTitle.setText(getTitleResId());
    }

    /**
     * Receives clicks from all four checkboxes through the listeners attached by the binding
     * class.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
