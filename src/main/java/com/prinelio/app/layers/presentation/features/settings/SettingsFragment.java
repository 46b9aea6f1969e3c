/*
 * Runs the settings screen: it binds its buttons, sends each click to a screen launch, a dialog or
 * a host callback, and keeps the language toggle and the guest or signed-in sections in line with
 * stored state. onAttach requires the host to implement OnFragmentInteractionListener.
 * onCreateView binds the views and creates the presenter. onViewCreated reads the stored language
 * into isArabic before it syncs the toggle. A language change goes through a confirm dialog, then
 * stores the new code and restarts the app, while a theme pick is applied at once and the host
 * activity recreated.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;
import com.prinelio.app.analytics.AnalyticsEvent;
import com.prinelio.app.layers.presentation.features.home.HomeActivity;
import com.prinelio.app.layers.presentation.features.settings.manageCards.ManageCardsActivity;
import com.prinelio.app.managers.SessionManager;
import com.prinelio.app.managers.AppRatingManager;
import com.prinelio.app.managers.SupportChatManager;
import com.prinelio.app.modules.changemail.ChangeEmailActivity;
import com.prinelio.app.utils.LocaleUtils;
import com.prinelio.app.utils.DialogUtils;
import com.prinelio.app.views.activities.AddressActivity;
import com.prinelio.app.views.activities.ChangePasswordActivity;
import com.prinelio.app.views.activities.WebViewActivity;
import com.prinelio.app.views.activities.login.LoginActivity;
import com.prinelio.app.views.fragments.BaseFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class SettingsFragment extends BaseFragment implements  SettingsView{
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_settings_app_version)
    Button btnSettingsAppVersion;
    @BindView(R.id.btn_settings_lang_arabic)
    Button btnSettingsLangArabic;
    @BindView(R.id.btn_settings_lang_english)
    Button btnSettingsLangEnglish;
    @BindView(R.id.btn_dark_theme)
    Button swDarTheme;
    @BindView(R.id.language_toggle_group)
    MaterialButtonToggleGroup toggleGroupLanguage;
    @BindView(R.id.group_user_settings)
    Group groupUserSettings;
    /**
     * Whether the stored language was Arabic when the view was created; confirmLanguageChange
     * compares each tap against it and updateLanguageToggle checks the matching button from it.
     */
    private boolean isArabic;
    /**
     * Host activity cast in onAttach and cleared in onDetach; the two notification-settings clicks
     * call it, so they depend on the fragment being attached.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Passes the tapped item index (0 Auto, 1 Light, 2 Dark, per the dialog's array order) to
     * ThemeManager, then recreates the host activity so its views are rebuilt under the new theme.
     */
    private void onThemeSelected(DialogInterface dialog, int which) {
        ThemeManager.applyTheme(getHostActivity(), which);
        getHostActivity().recreate();
    }

    /**
     * Confirm path: logs which language was picked, re-checks the toggle from isArabic, stores
     * "ar" or "en" through LocaleUtils and restarts the app, after which onViewCreated reads the
     * new code.
     */
    private void onLanguageConfirmed(boolean isArabicSelected, DialogInterface dialog, int which) {
        prinelioApplication.getInstance().trackEvent(isArabicSelected ? "Action: Switch to Arabic" : "Action: Switch to English", new AnalyticsEvent().put("SourceScreen", "Profile Settings"));
        updateLanguageToggle();
        LocaleUtils.setLanguage(getContext(), isArabicSelected ? "ar" : "en");
        LocaleUtils.restartApp(getContext());
    }

    /**
     * Cancel path: after dismissing, puts the toggle back on the button for the current language,
     * because the tap that opened the dialog may already have moved the toggle's checked button.
     */
    private void onLanguageCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        updateLanguageToggle();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    private void showThemeDialog() {
        String[] themes = {"Auto", "Light", "Dark"};
        int savedTheme = ThemeManager.getSelectedTheme(getContext());
        // Map the saved theme to the dialog's item index (Auto, Light, Dark)
        int checkedItem = savedTheme == 2 ? 2 :
                savedTheme == 1 ? 1 : 0;
        // Picking an item applies it straight away; the dialog has no OK or Cancel button and is
        // ended by the activity recreation. A stored value other than 1 or 2 checks index 0, so 2
        // checks Dark while 7 checks Auto.
        new MaterialAlertDialogBuilder(getContext())
                .setSingleChoiceItems(themes, checkedItem, (dialogInterface, which) -> {
                    onThemeSelected(dialogInterface, which);
                })
                .show();
    }

    /**
     * Guests see only the login button, and signed-in users see the user settings group but no
     * login button, so exactly one of the two is visible.
     */
    private void updateUserSettingsVisibility() {
        groupUserSettings.setVisibility(SessionManager.isGuest() ? View.GONE : View.VISIBLE);
        btnLogin.setVisibility(SessionManager.isGuest() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early when the tapped language is already current; with isArabic true, tapping
     * Arabic does nothing, while tapping English opens the save or cancel dialog.
     */
    private void confirmLanguageChange(boolean isArabicSelected) {
        if (isArabicSelected == isArabic) {
            return;
        }

        DialogUtils.showConfirmDialog(getContext(),
                R.string.title_save_settings,
                R.string.message_save_settings,
                R.string.action_save,
                R.string.action_cancel,
                (dialog, which) -> onLanguageConfirmed(isArabicSelected, dialog, which),
                (dialog, which) -> onLanguageCancelled(dialog, which));

    }

    /**
     * SettingsView callback: logs the action, then hands the logout itself to the application
     * object.
     */
    @Override
    public void performLogout() {
        prinelioApplication.getInstance().trackAction("Action: Log out");

        prinelioApplication.getInstance().logout();
    }

    public void contactSupport() {
        prinelioApplication.getInstance().trackEvent("Action: Contact Support", new AnalyticsEvent().put("SourceScreen", "User Profile"));
        SupportChatManager.initialize();
        AppRatingManager.openHelpCenter();
    }

    protected void updateLanguageToggle() {
        if (this.isArabic) {
            this.toggleGroupLanguage.check(R.id.btn_settings_lang_arabic);
        } else {
            this.toggleGroupLanguage.check(R.id.btn_settings_lang_english);
        }
    }

    /**
     * Throws when the host lacks the listener, so a wrongly set up host fails on attach instead of
     * on a later notification-settings click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        // ButterKnife fills the @BindView fields and click handlers here; the returned unbinder is
        // kept so these bindings can be released later.
        this.unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment as its view, and onLogoutClicked later casts the
        // presenter back to SettingsPresenter.
        this.presenter = new SettingsPresenter(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @OnClick({R.id.btn_settings_lang_arabic, R.id.btn_settings_lang_english})
    public void onLanguageClicked(View view) {
        // The event is logged for every tap, including a tap on the language already selected,
        // which confirmLanguageChange then ignores.
        prinelioApplication.getInstance().trackEvent("Action: Change Language", new AnalyticsEvent().put("SourceScreen", "Profile Settings"));
        switch (view.getId()) {
            case R.id.btn_settings_lang_arabic:
                confirmLanguageChange(true);
                return;
            case R.id.btn_settings_lang_english:
                confirmLanguageChange(false);
                return;
            default:
                return;
        }
    }

    @OnClick({R.id.btn_logout})
    public void onLogoutClicked() {
        ((SettingsPresenter) this.presenter).requestLogout();
    }

    @OnClick({
            R.id.btn_settings_my_orders, R.id.btn_settings_manage_cards,
            R.id.btn_settings_change_password, R.id.btn_dark_theme,
            R.id.btn_settings_push_notifications, R.id.btn_settings_email_notifications,
            R.id.btn_settings_report_problem, R.id.btn_settings_help_center,
            R.id.btn_settings_terms, R.id.btn_settings_privacy_policy, R.id.btn_changeEmail,
            R.id.btn_settings_licenses, R.id.btn_rateApp,
            R.id.btn_settings_address_book, R.id.btn_settings_about,
            R.id.btn_settings_advertise
    })
    public void onViewClicked(View view) {
        // The three nested switches act as one lookup on the clicked id, and each id reaches at
        // most one case.
        switch (view.getId()) {
            case R.id.btn_changeEmail:
                ChangeEmailActivity.start(requireContext());
                return;
            case R.id.btn_dark_theme:
                showThemeDialog();
                return;
            case R.id.btn_rateApp:
                AppRatingManager.rateApp(getContext());
                return;
            case R.id.btn_settings_address_book:
                AddressActivity.start(requireContext());
                return;
            case R.id.btn_settings_terms:
                WebViewActivity.openTerms(getContext());
                return;
            default:
                switch (view.getId()) {
                    case R.id.btn_settings_change_password:
                        ChangePasswordActivity.start(requireContext());
                        return;
                    case R.id.btn_settings_email_notifications:
                        // The host listener is non-null only between onAttach and onDetach.
                        this.listener.openEmailNotificationSettings();
                        return;
                    case R.id.btn_settings_help_center:
                        contactSupport();
                        return;
                    default:
                        switch (view.getId()) {
                            case R.id.btn_settings_licenses:
                                // Opens the licenses page bundled in the app's assets under the
                                // open-source licenses title.
                                WebViewActivity.start(getContext(), getString(R.string.title_open_source_licenses), "file:///android_asset/licenses.html", true);
                                return;
                            case R.id.btn_settings_manage_cards:
                                ManageCardsActivity.start(requireContext());
                                return;
                            case R.id.btn_settings_my_orders:
                                HomeActivity.openMyOrders(getContext(), "User Profile");
                                return;
                            case R.id.btn_settings_privacy_policy:
                                WebViewActivity.openPrivacyPolicy(getContext());
                                return;
                            case R.id.btn_settings_push_notifications:
                                this.listener.openPushNotificationSettings();
                                return;
                            default:
                                return;
                        }
                }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.btnSettingsAppVersion.setText(getString(R.string.label_app_version_s, "3.72.1"));
        // Must run before updateLanguageToggle, which reads isArabic; any stored code other than
        // "ar" counts as English.
        this.isArabic = "ar".equals(LocaleUtils.getLanguage(getContext()));
        updateLanguageToggle();
        // The theme button is hidden, so its case in onViewClicked runs only if something makes
        // the button visible again.
        swDarTheme.setVisibility(View.GONE);
        updateUserSettingsVisibility();
    }

    @Override
    public void clearSessionAndFinish() {
        // SettingsView callback: the session is cleared before the host activity finishes.
        SessionManager.clearSession(getContext());

        getHostActivity().finish();
    }

    /**
     * No-argument overload bound only to the login button; the login screen is started from this
     * fragment rather than from its activity.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        LoginActivity.start(this, true, false);
    }

    /**
     * Host callbacks for the two notification-settings screens, which this fragment opens through
     * its host rather than by starting activities itself.
     */
    public interface OnFragmentInteractionListener {
        void openEmailNotificationSettings();

        void openPushNotificationSettings();
    }
}
