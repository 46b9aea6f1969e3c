/*
 * Base for a settings screen built on the notifications-settings binding. getBindingInflater
 * supplies the inflate function. Once the view exists, onViewCreated sets the title from the
 * subclass's getTitleRes and then attaches click listeners to the four checkboxes. Subclasses
 * choose only the title string resource; the layout and the listener wiring are shared by every
 * subclass.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.SettingsNotificationsFragmentBinding;

public abstract class ButtonBarFragment extends BaseFragmentWithViewBinding<SettingsNotificationsFragmentBinding> {

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, SettingsNotificationsFragmentBinding> getBindingInflater () {
        return SettingsNotificationsFragmentBinding::inflate;
    }

    protected abstract int getTitleRes ();

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().tvTitle.setText(getTitleRes());

        bindButtonListeners();
    }

    /**
     * Each listener is a static method reference, so none of them holds a reference to the
     * fragment instance.
     */
    private void bindButtonListeners () {
        getBinding().checkboxDiscoveryList.setOnClickListener(ButtonBarFragment::onFirstButtonClick);
        getBinding().checkboxOffers.setOnClickListener(ButtonBarFragment::onSecondButtonClick);
        getBinding().checkboxOrder.setOnClickListener(ButtonBarFragment::onThirdButtonClick);
        getBinding().checkboxYums.setOnClickListener(ButtonBarFragment::onFourthButtonClick);
    }

    private static void onFirstButtonClick (View view) {
    }

    private static void onSecondButtonClick (View view) {
    }

    private static void onThirdButtonClick (View view) {
    }

    private static void onFourthButtonClick (View view) {
    }
}
