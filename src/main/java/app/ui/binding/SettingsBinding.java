/*
 * Binds the settings screen, rooted in a NestedScrollView, to 35 typed child references: text and
 * header views, a row of option buttons, a rate row made of a ConstraintLayout with its image and
 * texts, a ConstraintLayout Group, and six divider views. The inflate overloads load the layout
 * and pass its root to bind. bind looks every child up by ID in field order and, once all are
 * found, casts the root and passes everything to the private constructor. The first absent child
 * ends the search and is named in a NullPointerException; views after it are not checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinelio.app.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsBinding implements ViewBinding {
    /**
     * A NestedScrollView, so getRoot returns that type and callers can scroll the screen without a
     * cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A separate view from tvSettingsAppVersion, bound from its own ID; both are plain TextViews.
     */
    @NonNull
    public final TextView appVersionTitle;

    @NonNull
    public final AppCompatButton btnChangeEmail;

    @NonNull
    public final AppCompatButton btnDarkTheme;

    @NonNull
    public final AppCompatButton btnPrinelioForBusinessRegistration;

    /**
     * The one button field typed as MaterialButton; the other button fields are AppCompatButton,
     * so code handling all buttons together must use a shared supertype such as the Android Button
     * class.
     */
    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final AppCompatButton btnLogout;

    /**
     * Despite its btn prefix this field is a ConstraintLayout, so it has no button text methods;
     * click listeners still attach to it as to any view.
     */
    @NonNull
    public final ConstraintLayout btnRateApp;

    @NonNull
    public final AppCompatButton btnSettingsAbout;

    @NonNull
    public final AppCompatButton btnSettingsAddressBook;

    @NonNull
    public final AppCompatButton btnSettingsAdvertise;

    @NonNull
    public final AppCompatButton btnSettingsChangePassword;

    @NonNull
    public final AppCompatButton btnSettingsEmailNotifications;

    @NonNull
    public final AppCompatButton btnSettingsHelpCenter;

    @NonNull
    public final AppCompatButton btnSettingsLanguage;

    @NonNull
    public final AppCompatButton btnSettingsLicenses;

    @NonNull
    public final AppCompatButton btnSettingsManageCards;

    @NonNull
    public final AppCompatButton btnSettingsMyOrders;

    @NonNull
    public final AppCompatButton btnSettingsPrivacyPolicy;

    @NonNull
    public final AppCompatButton btnSettingsPushNotifications;

    @NonNull
    public final AppCompatButton btnSettingsReportProblem;

    @NonNull
    public final AppCompatButton btnSettingsTerms;

    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility changes the
     * visibility of the views it references, and that list lives in the layout, not in this class.
     */
    @NonNull
    public final Group groupUserSettings;

    /**
     * imgArrow and imgRate are AppCompatImageView; since that class extends ImageView, they can be
     * passed wherever an ImageView is expected.
     */
    @NonNull
    public final AppCompatImageView imgArrow;

    @NonNull
    public final AppCompatImageView imgRate;

    @NonNull
    public final TextView tvHeader;

    /**
     * Bound from the ID tv_header_settings, so the field name does not match the ID; searching
     * layouts for tvSettingsHeader will not find this view.
     */
    @NonNull
    public final TextView tvSettingsHeader;

    /**
     * tvRate and tvSubTitleRate are AppCompatTextView while the other text fields are plain
     * TextView; AppCompatTextView extends TextView, so either works where a TextView is expected.
     */
    @NonNull
    public final AppCompatTextView tvRate;

    @NonNull
    public final TextView tvSettingsAppVersion;

    @NonNull
    public final AppCompatTextView tvSubTitleRate;

    /**
     * divider1 through divider6 come from IDs view3 through view8 in that order, so divider1 is
     * view3 and divider6 is view8; renaming either side means keeping the mapping in bind in step.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    /**
     * Takes the root plus 35 views in the exact order bind passes them; most buttons share the
     * AppCompatButton type and the six dividers share View, so a misplaced argument compiles and
     * silently binds a field to another view.
     */
    private SettingsBinding(
        @NonNull NestedScrollView rootView,
        @NonNull TextView appVersionTitle,
        @NonNull AppCompatButton btnChangeEmail,
        @NonNull AppCompatButton btnDarkTheme,
        @NonNull AppCompatButton btnPrinelioForBusinessRegistration,
        @NonNull MaterialButton btnLogin,
        @NonNull AppCompatButton btnLogout,
        @NonNull ConstraintLayout btnRateApp,
        @NonNull AppCompatButton btnSettingsAbout,
        @NonNull AppCompatButton btnSettingsAddressBook,
        @NonNull AppCompatButton btnSettingsAdvertise,
        @NonNull AppCompatButton btnSettingsChangePassword,
        @NonNull AppCompatButton btnSettingsEmailNotifications,
        @NonNull AppCompatButton btnSettingsHelpCenter,
        @NonNull AppCompatButton btnSettingsLanguage,
        @NonNull AppCompatButton btnSettingsLicenses,
        @NonNull AppCompatButton btnSettingsManageCards,
        @NonNull AppCompatButton btnSettingsMyOrders,
        @NonNull AppCompatButton btnSettingsPrivacyPolicy,
        @NonNull AppCompatButton btnSettingsPushNotifications,
        @NonNull AppCompatButton btnSettingsReportProblem,
        @NonNull AppCompatButton btnSettingsTerms,
        @NonNull Group groupUserSettings,
        @NonNull AppCompatImageView imgArrow,
        @NonNull AppCompatImageView imgRate,
        @NonNull TextView tvHeader,
        @NonNull TextView tvSettingsHeader,
        @NonNull AppCompatTextView tvRate,
        @NonNull TextView tvSettingsAppVersion,
        @NonNull AppCompatTextView tvSubTitleRate,
        @NonNull View divider1,
        @NonNull View divider2,
        @NonNull View divider3,
        @NonNull View divider4,
        @NonNull View divider5,
        @NonNull View divider6
    ) {
        this.rootView = rootView;
        this.appVersionTitle = appVersionTitle;
        this.btnChangeEmail = btnChangeEmail;
        this.btnDarkTheme = btnDarkTheme;
        this.btnPrinelioForBusinessRegistration = btnPrinelioForBusinessRegistration;
        this.btnLogin = btnLogin;
        this.btnLogout = btnLogout;
        this.btnRateApp = btnRateApp;
        this.btnSettingsAbout = btnSettingsAbout;
        this.btnSettingsAddressBook = btnSettingsAddressBook;
        this.btnSettingsAdvertise = btnSettingsAdvertise;
        this.btnSettingsChangePassword = btnSettingsChangePassword;
        this.btnSettingsEmailNotifications = btnSettingsEmailNotifications;
        this.btnSettingsHelpCenter = btnSettingsHelpCenter;
        this.btnSettingsLanguage = btnSettingsLanguage;
        this.btnSettingsLicenses = btnSettingsLicenses;
        this.btnSettingsManageCards = btnSettingsManageCards;
        this.btnSettingsMyOrders = btnSettingsMyOrders;
        this.btnSettingsPrivacyPolicy = btnSettingsPrivacyPolicy;
        this.btnSettingsPushNotifications = btnSettingsPushNotifications;
        this.btnSettingsReportProblem = btnSettingsReportProblem;
        this.btnSettingsTerms = btnSettingsTerms;
        this.groupUserSettings = groupUserSettings;
        this.imgArrow = imgArrow;
        this.imgRate = imgRate;
        this.tvHeader = tvHeader;
        this.tvSettingsHeader = tvSettingsHeader;
        this.tvRate = tvRate;
        this.tvSettingsAppVersion = tvSettingsAppVersion;
        this.tvSubTitleRate = tvSubTitleRate;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView that bind received, narrowed from View by the cast in
        // bind.
        return rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the screen comes back detached and without a container's layout
        // params, for callers that attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater is not asked to attach, so it returns the scroll view root rather than the
        // parent, which keeps bind's NestedScrollView cast valid.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // addView is called on parent, so a true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be reported
        int id = R.id.appVersionTitle;
        // With 35 lookups, any number of missing IDs surfaces as one exception naming the earliest
        // in this order; if btnLogin and btnLogout are both missing, only btnLogin is reported,
        // and the later one shows up only after the first is fixed.
        missingId: {
            TextView appVersionTitle = ViewBindings.findChildViewById(rootView, R.id.appVersionTitle);
            if (appVersionTitle == null) {
                break missingId;
            }

            id = R.id.btnChangeEmail;
            AppCompatButton btnChangeEmail = ViewBindings.findChildViewById(rootView, R.id.btnChangeEmail);
            if (btnChangeEmail == null) {
                break missingId;
            }

            id = R.id.btnDarkTheme;
            AppCompatButton btnDarkTheme = ViewBindings.findChildViewById(rootView, R.id.btnDarkTheme);
            if (btnDarkTheme == null) {
                break missingId;
            }

            id = R.id.btnPrinelioForBusinessRegistration;
            AppCompatButton btnPrinelioForBusinessRegistration = ViewBindings.findChildViewById(rootView, R.id.btnPrinelioForBusinessRegistration);
            if (btnPrinelioForBusinessRegistration == null) {
                break missingId;
            }

            // The result is cast to MaterialButton at this assignment; a view of another class
            // under this ID is non-null, so it fails with ClassCastException rather than the
            // missing-view message.
            id = R.id.btnLogin;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, R.id.btnLogin);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, R.id.btnLogout);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnRateApp;
            // findChildViewById matches any view carrying the ID, so a container layout is found
            // the same way as a leaf widget.
            ConstraintLayout btnRateApp = ViewBindings.findChildViewById(rootView, R.id.btnRateApp);
            if (btnRateApp == null) {
                break missingId;
            }

            id = R.id.btnSettingsAbout;
            AppCompatButton btnSettingsAbout = ViewBindings.findChildViewById(rootView, R.id.btnSettingsAbout);
            if (btnSettingsAbout == null) {
                break missingId;
            }

            id = R.id.btnSettingsAddressBook;
            AppCompatButton btnSettingsAddressBook = ViewBindings.findChildViewById(rootView, R.id.btnSettingsAddressBook);
            if (btnSettingsAddressBook == null) {
                break missingId;
            }

            id = R.id.btnSettingsAdvertise;
            AppCompatButton btnSettingsAdvertise = ViewBindings.findChildViewById(rootView, R.id.btnSettingsAdvertise);
            if (btnSettingsAdvertise == null) {
                break missingId;
            }

            id = R.id.btnSettingsChangePassword;
            AppCompatButton btnSettingsChangePassword = ViewBindings.findChildViewById(rootView, R.id.btnSettingsChangePassword);
            if (btnSettingsChangePassword == null) {
                break missingId;
            }

            id = R.id.btnSettingsEmailNotifications;
            AppCompatButton btnSettingsEmailNotifications = ViewBindings.findChildViewById(rootView, R.id.btnSettingsEmailNotifications);
            if (btnSettingsEmailNotifications == null) {
                break missingId;
            }

            id = R.id.btnSettingsHelpCenter;
            AppCompatButton btnSettingsHelpCenter = ViewBindings.findChildViewById(rootView, R.id.btnSettingsHelpCenter);
            if (btnSettingsHelpCenter == null) {
                break missingId;
            }

            id = R.id.btnSettingsLanguage;
            AppCompatButton btnSettingsLanguage = ViewBindings.findChildViewById(rootView, R.id.btnSettingsLanguage);
            if (btnSettingsLanguage == null) {
                break missingId;
            }

            id = R.id.btnSettingsLicenses;
            AppCompatButton btnSettingsLicenses = ViewBindings.findChildViewById(rootView, R.id.btnSettingsLicenses);
            if (btnSettingsLicenses == null) {
                break missingId;
            }

            id = R.id.btnSettingsManageCards;
            AppCompatButton btnSettingsManageCards = ViewBindings.findChildViewById(rootView, R.id.btnSettingsManageCards);
            if (btnSettingsManageCards == null) {
                break missingId;
            }

            id = R.id.btnSettingsMyOrders;
            AppCompatButton btnSettingsMyOrders = ViewBindings.findChildViewById(rootView, R.id.btnSettingsMyOrders);
            if (btnSettingsMyOrders == null) {
                break missingId;
            }

            id = R.id.btnSettingsPrivacyPolicy;
            AppCompatButton btnSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.btnSettingsPrivacyPolicy);
            if (btnSettingsPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btnSettingsPushNotifications;
            AppCompatButton btnSettingsPushNotifications = ViewBindings.findChildViewById(rootView, R.id.btnSettingsPushNotifications);
            if (btnSettingsPushNotifications == null) {
                break missingId;
            }

            id = R.id.btnSettingsReportProblem;
            AppCompatButton btnSettingsReportProblem = ViewBindings.findChildViewById(rootView, R.id.btnSettingsReportProblem);
            if (btnSettingsReportProblem == null) {
                break missingId;
            }

            id = R.id.btnSettingsTerms;
            AppCompatButton btnSettingsTerms = ViewBindings.findChildViewById(rootView, R.id.btnSettingsTerms);
            if (btnSettingsTerms == null) {
                break missingId;
            }

            id = R.id.groupUserSettings;
            // The Group is looked up like any other child; finding it says nothing about whether
            // the views it references exist.
            Group groupUserSettings = ViewBindings.findChildViewById(rootView, R.id.groupUserSettings);
            if (groupUserSettings == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, R.id.imgArrow);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.imgRate;
            AppCompatImageView imgRate = ViewBindings.findChildViewById(rootView, R.id.imgRate);
            if (imgRate == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
            if (tvHeader == null) {
                break missingId;
            }

            // Unlike most IDs here, tv_header_settings does not match its variable name, so a
            // missing header is reported under tv_header_settings.
            id = R.id.tv_header_settings;
            TextView tvSettingsHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header_settings);
            if (tvSettingsHeader == null) {
                break missingId;
            }

            id = R.id.tvRate;
            AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, R.id.tvRate);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvSettingsAppVersion;
            TextView tvSettingsAppVersion = ViewBindings.findChildViewById(rootView, R.id.tvSettingsAppVersion);
            if (tvSettingsAppVersion == null) {
                break missingId;
            }

            id = R.id.tvSubTitleRate;
            AppCompatTextView tvSubTitleRate = ViewBindings.findChildViewById(rootView, R.id.tvSubTitleRate);
            if (tvSubTitleRate == null) {
                break missingId;
            }

            // The dividers are read in ID order view3 to view8 and assigned to divider1 to
            // divider6, shifting each number by two.
            id = R.id.view3;
            View divider1 = ViewBindings.findChildViewById(rootView, R.id.view3);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.view4;
            View divider2 = ViewBindings.findChildViewById(rootView, R.id.view4);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.view5;
            View divider3 = ViewBindings.findChildViewById(rootView, R.id.view5);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.view6;
            View divider4 = ViewBindings.findChildViewById(rootView, R.id.view6);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.view7;
            View divider5 = ViewBindings.findChildViewById(rootView, R.id.view7);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.view8;
            View divider6 = ViewBindings.findChildViewById(rootView, R.id.view8);
            if (divider6 == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all 35 lookups succeed, so a root of the
            // wrong type shows up as ClassCastException only when no child is missing.
            return new SettingsBinding((NestedScrollView) rootView, appVersionTitle,
                btnChangeEmail, btnDarkTheme, btnPrinelioForBusinessRegistration,
                btnLogin, btnLogout, btnRateApp, btnSettingsAbout,
                btnSettingsAddressBook, btnSettingsAdvertise, btnSettingsChangePassword,
                btnSettingsEmailNotifications, btnSettingsHelpCenter, btnSettingsLanguage,
                btnSettingsLicenses, btnSettingsManageCards, btnSettingsMyOrders,
                btnSettingsPrivacyPolicy, btnSettingsPushNotifications, btnSettingsReportProblem,
                btnSettingsTerms, groupUserSettings, imgArrow,
                imgRate, tvHeader, tvSettingsHeader,
                tvRate, tvSettingsAppVersion, tvSubTitleRate,
                divider1, divider2, divider3, divider4,
                divider5, divider6);
        }
        // id names the first absent view, e.g. a missing view5 gives a message ending in id/view5,
        // even though its field is divider3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
