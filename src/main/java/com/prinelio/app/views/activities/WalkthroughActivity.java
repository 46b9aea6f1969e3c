/*
 * Runs the intro walkthrough: a pager of pictures whose background and start-button color follow
 * the visible page, a button to switch between English and Arabic, and a get-started button. It is
 * launched for a result with request code 11. It returns RESULT_OK when the user gets started and
 * RESULT_CANCELED on back. Getting started also stores the prinelio_app_walkthrough preference as
 * true and logs the page the user left from.
 */
package com.prinelio.app.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prinelio.app.R;
import com.prinelio.app.prinelioApplication;

import app.ui.adapters.IntroPagerAdapter;
import app.analytics.AnalyticsParams;
import app.ui.binding.WalkthroughBinding;
import app.prefs.AppPreferences;
import app.prefs.LocaleHelper;
import app.util2.RtlPagerUtils;

public class WalkthroughActivity extends HiltWalkthroughActivity<WalkthroughBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupLanguageButton();
        setupPager();
        // The page listener is attached only at the end of setupPager, so the start page is
        // colored here.
        updateBackground(getBinding().viewPagerWalkthrough.getCurrentItem());
        bindClicks();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED for request 11, as opposed to the RESULT_OK from
        // completeWalkthrough.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void onSwitchLanguageClicked(View v) {
        switchLanguage();
    }

    private void onGetStartedClicked(View v) {
        completeWalkthrough();
    }

    public static void start(Activity activity) {
        Intent i = new Intent(activity, WalkthroughActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 11 is what the caller's onActivityResult receives, along with the result
        // set here.
        activity.startActivityForResult(i, 11);
    }

    @Override
    protected void onStart() {
        super.onStart();
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().clearKey("Screen: Walkthrough");
    }

    private void bindClicks() {
        getBinding().btnLang.setOnClickListener(this::onSwitchLanguageClicked);
        getBinding().btnStart.setOnClickListener(this::onGetStartedClicked);
    }

    private void setupLanguageButton() {
        // Offers the other language: the Arabic label while English is active, and the English
        // label otherwise.
        getBinding().btnLang.setText("en".equals(getLanguage()) ? R.string.action_arabic_arabic : R.string.action_english_english);
    }

    private void setupPager() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.walkthrough_photos);
        String[] titles = getResources().getStringArray(R.array.walkthrough_titles);
        String[] descriptions = getResources().getStringArray(R.array.walkthrough_descriptions);

        int length = typedArray.length();
        int[] drawables = new int[length];
        for (int i = 0; i < length; i++) {
            // Resolves each walkthrough_photos entry to a drawable id; an entry with no resource
            // gives 0.
            drawables[i] = typedArray.getResourceId(i, 0);
        }
        IntroPagerAdapter adapter = new IntroPagerAdapter(titles, descriptions, drawables);
        getBinding().viewPagerWalkthrough.setAdapter(adapter);
        RtlPagerUtils.setCurrentItemForRtl(getBinding().viewPagerWalkthrough, null, 4, this);
        getBinding().indicator.setViewPager(getBinding().viewPagerWalkthrough);
        // Marks the page the pager opened on in the indicator.
        getBinding().indicator.setSelected(getBinding().viewPagerWalkthrough.getCurrentItem());
        getBinding().viewPagerWalkthrough.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
            }
        });
    }

    private void updateBackground(int position) {
        int[] colors = getResources().getIntArray(R.array.walkthrough_colors);
        // walkthrough_colors needs an entry for every page position, or this index throws
        // ArrayIndexOutOfBoundsException.
        getBinding().layout.setBackgroundColor(colors[position]);
        getBinding().btnStart.setTextColor(colors[position]);
    }

    private String getLanguage() {
        return LocaleHelper.getLanguageCode(this);
    }

    // 1-based page number, counted from the other end when the pager is mirrored
    private String getExitPosition() {
        // For example, current item 3 reports "4" in English and "1" in Arabic, while item 0
        // reports "1" and "4".
        return String.valueOf(
                LocaleHelper.isArabic(this) ? 4 - getBinding().viewPagerWalkthrough.getCurrentItem() : getBinding().viewPagerWalkthrough.getCurrentItem() + 1
        );
    }

    @Override
    public kotlin.jvm.functions.Function1<LayoutInflater, WalkthroughBinding> getBindingInflater() {
        return WalkthroughBinding::inflate;
    }

    public void switchLanguage() {
        // The event name and the new locale both follow this flag: English switches to "ar", and
        // any other language switches to "en".
        boolean english = "en".equals(getLanguage());
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().registerCallback(english ? "Action: Switch to Arabic" : "Action: Switch to English",
                new AnalyticsParams().put("SourceScreen", "Walkthrough"));
        LocaleHelper.setLocale(this, english ? "ar" : "en");
        // Runs only after setLocale has stored the new language.
        RtlPagerUtils.startMainActivity(this);
    }

    public void completeWalkthrough() {
        prinelioApplication.Companion.getInstance().getPrineLioAnalytics().registerCallback("Action: Get Started",
                new AnalyticsParams().put("Exit Screen", getExitPosition()));
        // Stored before the activity finishes, alongside RESULT_OK, so the caller sees the
        // walkthrough as completed.
        AppPreferences.putBoolean("prinelio_app_walkthrough", true, this);
        setResult(RESULT_OK);
        finish();
    }
}
