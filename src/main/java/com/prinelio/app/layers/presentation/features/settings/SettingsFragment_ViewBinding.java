/*
 * Connects SettingsFragment's annotated fields and click methods to the views of its inflated
 * layout, in ButterKnife's generated binding pattern. The constructor looks up each id in the
 * source view, sets the typed fields on the fragment, and installs a debouncing click listener
 * that forwards to onLanguageClicked, onViewClicked or onLogoutClicked. Each view that gets a
 * listener is also kept in a field here, so unbind can detach the listener and drop the reference.
 * unbind works once: it clears the fragment's fields and this object's view references, and a
 * second call throws.
 */
package com.prinelio.app.layers.presentation.features.settings;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Implements Unbinder so the fragment can release, in one call, every binding it got from
 * ButterKnife.bind.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null on unbind, and that null is how a repeated
     * unbind is detected.
     */
    private SettingsFragment target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners; views bound
     * with no listener, such as the version button, have no field here.
     */
    private View langArabicView;
    private View langEnglishView;
    private View loginView;
    private View darThemeView;
    private View myOrdersView;
    private View changePasswordView;
    private View addressBookView;
    private View manageCardsView;
    private View pushNotificationsView;
    private View emailNotificationsView;
    private View reportProblemView;
    private View helpCenterView;
    private View termsView;
    private View privacyPolicyView;
    private View aboutView;
    private View advertiseView;
    private View licensesView;
    private View changeEmailView;
    private View rateAppView;
    private View logoutView;

    /**
     * Every lookup is required: a missing id throws with the quoted text naming the field and
     * method that needed it, so a layout lacking any of these ids fails at bind time.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // The app version button is bound as a field only and gets no click listener.
        target.btnSettingsAppVersion = Utils.findRequiredViewAsType(source, R.id.btn_settings_app_version, "field 'btnSettingsAppVersion'", Button.class);

        // Found once as a plain View and then cast to Button for the field, so the same object
        // serves as both the field and the click source.
        View langArabicView = Utils.findRequiredView(source, R.id.btn_settings_lang_arabic, "field 'btnSettingsLangArabic' and method 'onLanguageClicked'");
        // castView throws if the view at this id is not a Button.
        target.btnSettingsLangArabic = Utils.castView(langArabicView, R.id.btn_settings_lang_arabic, "field 'btnSettingsLangArabic'", Button.class);
        this.langArabicView = langArabicView;
        // ButterKnife's debouncing listener drops clicks that follow one another too quickly, so a
        // fast double tap does not run the handler twice.
        langArabicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLanguageClicked(v);
            }
        });

        // Same pattern as the Arabic button; both pass the clicked view on so the fragment can
        // pick the language by id.
        View langEnglishView = Utils.findRequiredView(source, R.id.btn_settings_lang_english, "field 'btnSettingsLangEnglish' and method 'onLanguageClicked'");
        target.btnSettingsLangEnglish = Utils.castView(langEnglishView, R.id.btn_settings_lang_english, "field 'btnSettingsLangEnglish'", Button.class);
        this.langEnglishView = langEnglishView;
        langEnglishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLanguageClicked(v);
            }
        });

        // The toggle group and the user-settings group are bound as fields only; the language
        // buttons inside the toggle get clicks through their own listeners.
        target.toggleGroupLanguage = Utils.findRequiredViewAsType(source, R.id.language_toggle_group, "field 'toggleGroupLanguage'", MaterialButtonToggleGroup.class);

        target.groupUserSettings = Utils.findRequiredViewAsType(source, R.id.group_user_settings, "field 'groupUserSettings'", Group.class);

        // Login goes to the no-argument onViewClicked overload, not the one that takes a View.
        View loginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(loginView, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.loginView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        // The dark theme button is both a field, which the fragment hides, and a click source for
        // onViewClicked(View).
        View darThemeView = Utils.findRequiredView(source, R.id.btn_dark_theme, "field 'swDarTheme' and method 'onViewClicked'");
        target.swDarTheme = Utils.castView(darThemeView, R.id.btn_dark_theme, "field 'swDarTheme'", Button.class);
        this.darThemeView = darThemeView;
        darThemeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // From here on the buttons have no fragment field; the local View is stored only so unbind
        // can reach it.
        View myOrdersView = Utils.findRequiredView(source, R.id.btn_settings_my_orders, "method 'onViewClicked'");
        this.myOrdersView = myOrdersView;
        myOrdersView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View changePasswordView = Utils.findRequiredView(source, R.id.btn_settings_change_password, "method 'onViewClicked'");
        this.changePasswordView = changePasswordView;
        changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View addressBookView = Utils.findRequiredView(source, R.id.btn_settings_address_book, "method 'onViewClicked'");
        this.addressBookView = addressBookView;
        addressBookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View manageCardsView = Utils.findRequiredView(source, R.id.btn_settings_manage_cards, "method 'onViewClicked'");
        this.manageCardsView = manageCardsView;
        manageCardsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View pushNotificationsView = Utils.findRequiredView(source, R.id.btn_settings_push_notifications, "method 'onViewClicked'");
        this.pushNotificationsView = pushNotificationsView;
        pushNotificationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View emailNotificationsView = Utils.findRequiredView(source, R.id.btn_settings_email_notifications, "method 'onViewClicked'");
        this.emailNotificationsView = emailNotificationsView;
        emailNotificationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View reportProblemView = Utils.findRequiredView(source, R.id.btn_settings_report_problem, "method 'onViewClicked'");
        this.reportProblemView = reportProblemView;
        reportProblemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View helpCenterView = Utils.findRequiredView(source, R.id.btn_settings_help_center, "method 'onViewClicked'");
        this.helpCenterView = helpCenterView;
        helpCenterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View termsView = Utils.findRequiredView(source, R.id.btn_settings_terms, "method 'onViewClicked'");
        this.termsView = termsView;
        termsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View privacyPolicyView = Utils.findRequiredView(source, R.id.btn_settings_privacy_policy, "method 'onViewClicked'");
        this.privacyPolicyView = privacyPolicyView;
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View aboutView = Utils.findRequiredView(source, R.id.btn_settings_about, "method 'onViewClicked'");
        this.aboutView = aboutView;
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View advertiseView = Utils.findRequiredView(source, R.id.btn_settings_advertise, "method 'onViewClicked'");
        this.advertiseView = advertiseView;
        advertiseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View licensesView = Utils.findRequiredView(source, R.id.btn_settings_licenses, "method 'onViewClicked'");
        this.licensesView = licensesView;
        licensesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View changeEmailView = Utils.findRequiredView(source, R.id.btn_changeEmail, "method 'onViewClicked'");
        this.changeEmailView = changeEmailView;
        changeEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View rateAppView = Utils.findRequiredView(source, R.id.btn_rateApp, "method 'onViewClicked'");
        this.rateAppView = rateAppView;
        rateAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Logout is the one button routed to onLogoutClicked, which takes no view.
        View logoutView = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClicked'");
        this.logoutView = logoutView;
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClicked();
            }
        });
    }

    /**
     * Clears in a fixed order: target first, then the fragment's fields, then each listener and
     * its view reference.
     */
    @Override
    public void unbind() {
        SettingsFragment fragment = this.target;
        // A null target means the bindings were already cleared, so the call throws instead of
        // quietly doing nothing.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before any other step, so even if a later step throws, the next
            // unbind call still sees null and throws.
            this.target = null;
            // After this the fragment's bound fields hold null, so code that reads them once
            // unbind has run gets null.
            fragment.btnSettingsAppVersion = null;
            fragment.btnSettingsLangArabic = null;
            fragment.btnSettingsLangEnglish = null;
            fragment.toggleGroupLanguage = null;
            fragment.groupUserSettings = null;
            fragment.btnLogin = null;
            fragment.swDarTheme = null;
            // Each listener is removed before its reference is dropped; the anonymous listener
            // captures target, so while it stays set the view keeps the fragment reachable.
            this.langArabicView.setOnClickListener(null);
            this.langArabicView = null;
            this.langEnglishView.setOnClickListener(null);
            this.langEnglishView = null;
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            this.darThemeView.setOnClickListener(null);
            this.darThemeView = null;
            this.myOrdersView.setOnClickListener(null);
            this.myOrdersView = null;
            this.changePasswordView.setOnClickListener(null);
            this.changePasswordView = null;
            this.addressBookView.setOnClickListener(null);
            this.addressBookView = null;
            this.manageCardsView.setOnClickListener(null);
            this.manageCardsView = null;
            this.pushNotificationsView.setOnClickListener(null);
            this.pushNotificationsView = null;
            this.emailNotificationsView.setOnClickListener(null);
            this.emailNotificationsView = null;
            this.reportProblemView.setOnClickListener(null);
            this.reportProblemView = null;
            this.helpCenterView.setOnClickListener(null);
            this.helpCenterView = null;
            this.termsView.setOnClickListener(null);
            this.termsView = null;
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.advertiseView.setOnClickListener(null);
            this.advertiseView = null;
            this.licensesView.setOnClickListener(null);
            this.licensesView = null;
            this.changeEmailView.setOnClickListener(null);
            this.changeEmailView = null;
            this.rateAppView.setOnClickListener(null);
            this.rateAppView = null;
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
        }
    }
}
