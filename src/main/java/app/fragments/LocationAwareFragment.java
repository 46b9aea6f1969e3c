/*
 * Base fragment for screens tied to the user's location. onCreate loads the current user's city
 * and area, and onAttach requires the host to implement ToolbarConfigurer. setupToolbar wires the
 * app bar: the toolbar goes to that host, touching the search field opens SearchActivity, and the
 * area button opens ChangeLocationActivity in the subclass's picker mode. A successful pick
 * returns through onActivityResult into applyLocation, which records analytics properties and
 * saves the chosen area and zone. Subclasses supply the area icon, picker mode, area text and
 * label resource.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.prinelio.app.R;
import com.prinelio.app.changeLocation.ChangeLocationActivity;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.layers.presentation.features.search.SearchActivity;
import com.prinelio.datasource.local.model.Area;
import com.prinelio.datasource.local.model.City;
import com.prinelio.datasource.local.model.UserInfo;
import com.prinelio.datasource.local.model.Zone;
import com.google.android.material.appbar.AppBarLayout;

import app.location.ui.ToolbarConfigurer;
import app.prefs.PrinelioPreferences;

import java.util.HashMap;
import java.util.Map;

import userdata.UserDataHelper;

public abstract class LocationAwareFragment extends BaseFragment {

    /**
     * Null until setupToolbar finds it, which is why refreshAreaText checks it first.
     */
    private Button areaButton;
    protected City city;
    protected Area area;
    protected Context context;
    private ToolbarConfigurer toolbarListener;

    protected abstract int getAreaIconRes ();

    protected abstract int getLocationPickerMode ();

    protected abstract String getAreaText ();

    protected abstract int getDeliverToLabelRes ();

    /**
     * Only ACTION_UP opens search and consumes the event; any other action goes to the view's own
     * onTouchEvent. The area loaded in onCreate must be non-null here.
     */
    private boolean onSearchTouched (EditText searchView, String hint, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SearchActivity.start(getActivity(), searchView, hint, "Screen: Dineout Discovery", area.getName(), area.getOrderingEnabled(), false);
            return true;
        }
        return v.onTouchEvent(event);
    }

    private void onAreaButtonClicked (View v) {
        onDeliverToClicked();
    }

    /**
     * The same map is sent as both user and super properties. Zone is added only when a zone was
     * picked, so a null zone yields a map holding just Area.
     */
    private void trackLocation (Area area, Zone zone) {
        Map<String, String> areaProperties = new HashMap<>();
        areaProperties.put("Area", area.getName());
        if (zone != null) {
            areaProperties.put("Zone", zone.getName());
        }

        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().setUserProperties(areaProperties);
        com.prinelio.app.prinelioApplication.Companion.getInstance().getPrineLioAnalytics().setSuperProperties(areaProperties);
    }

    public void onDeliverToClicked () {
        ChangeLocationActivity.startFromFragment(this, true, true, true, true, getLocationPickerMode());
    }

    /**
     * Area must be non-null because its uuid is saved. A null zone skips the user-info update and
     * the zone preference. A present zone becomes the target of the current user's zone relation,
     * the user info is saved, and the zone uuid is stored.
     */
    protected void applyLocation (City city, Area area, Zone zone) {
        trackLocation(area, zone);
        PrinelioPreferences.putString("prinelio_user_area_id", area.getUuid(), getContext());
        if (zone != null) {
            UserInfo userInfo = UserDataHelper.currentUserInfo();
            userInfo.getZone().setTarget(zone);
            userInfo.save();
            PrinelioPreferences.putString("prinelio_user_zone_id", zone.getUuid(), getContext());
        }
    }

    protected void setupToolbar (final AppBarLayout appBarLayout) {
        if (appBarLayout == null) {
            return;
        }

        final Toolbar toolbar = appBarLayout.findViewById(R.id.toolbar);
        // The toolbar reaches the host only while attached, because onDetach clears
        // toolbarListener.
        if (toolbarListener != null) {
            toolbarListener.attachToolbar(toolbar);
        }

        final EditText searchView = appBarLayout.findViewById(R.id.searchView);
        androidx.core.view.ViewCompat.setTransitionName(searchView, "search");
        searchView.setOnTouchListener((v, event) -> onSearchTouched(searchView, "search", v, event));

        areaButton = appBarLayout.findViewById(R.id.btnArea);
        // The start drawable comes from the subclass and the end drawable is the down arrow. The
        // text is refreshed as soon as the button is found.
        areaButton.setCompoundDrawablesRelativeWithIntrinsicBounds(getAreaIconRes(), 0, R.drawable.ic_down_arrow_vd, 0);
        refreshAreaText();

        areaButton.setOnClickListener(this::onAreaButtonClicked);

        final AppCompatTextView tvDeliverToLabel = appBarLayout.findViewById(R.id.tv_deliver_to_label);
        tvDeliverToLabel.setText(getDeliverToLabelRes());
    }

    void refreshAreaText () {
        if (areaButton != null) {
            areaButton.setText(getAreaText());
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled, and of those results only action 2
        // applies a location. data is assumed non-null in this branch; a missing action reads as
        // -1 and is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            int action = data.getIntExtra("action", -1);

            if (action == 2) {
                City selectedCity = data.getParcelableExtra("city");
                Area selectedArea = data.getParcelableExtra("area");
                Zone selectedZone = data.getParcelableExtra("zone");
                applyLocation(selectedCity, selectedArea, selectedZone);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach (Context context) {
        super.onAttach(context);

        // A host without ToolbarConfigurer fails here, at attach time, rather than later in
        // setupToolbar.
        if (context instanceof ToolbarConfigurer) {
            this.toolbarListener = (ToolbarConfigurer) context;
        } else {
            throw new RuntimeException(context + " must implement FragmentToolbarListener");
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        UserInfo userDataHelper = UserDataHelper.currentUserInfo();
        this.area = userDataHelper.getArea().getTarget();
        this.city = userDataHelper.getCity().getTarget();
    }

    @Override
    public void onDetach () {
        super.onDetach();
        toolbarListener = null;
    }

    /**
     * Override point
     */
    protected void refreshOnVisibility (boolean isCurrentFragment) {
        // The default ignores isCurrentFragment and only refreshes the area button text.
        refreshAreaText();
    }
}
