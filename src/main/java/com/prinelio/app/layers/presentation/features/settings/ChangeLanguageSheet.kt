/*
 * Lets the user pick Arabic or English in a radio group and enables the save button only when the
 * pick differs from the language already in effect. The layout is inflated in onCreateView and
 * bound through the binding delegate, so the binding is read from onViewCreated on. Saving records
 * an analytics event, stores the new locale through LocaleHelper and restarts the main activity.
 */
package com.prinelio.app.layers.presentation.features.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsParams
import app.prefs.LocaleHelper
import app.ui.binding.ChangeLanguageSheetBinding
import app.util2.RtlPagerUtils
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.fragmentViewBinding

/**
 * Sheet to switch the app language between Arabic and English.
 */
class ChangeLanguageSheet : SettingsHiltFragment() {

    private val binding: ChangeLanguageSheetBinding by fragmentViewBinding(ChangeLanguageSheetBinding::bind)
    /**
     * Read once on first access and then cached, so it reflects the language in effect when the
     * view was first set up.
     */
    private val isArabic by lazy { LocaleHelper.getLanguageCode(requireContext()) == "ar" }
    
    /**
     * Holds the code to switch to, or null when the checked radio matches the current language;
     * while it is null, the save click does nothing.
     */
    private var selectedLanguage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sheet_change_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set current language selection
        binding.langRadioGroup.check((if (isArabic) binding.radioArabic else binding.radioEnglish).id)
        
        // Only a language different from the current one enables the button
        binding.langRadioGroup.setOnCheckedChangeListener { _, id ->
            selectedLanguage = when {
                // The initial check is made before this listener is attached, so it leaves
                // selectedLanguage null. Example: with Arabic current, checking English gives "en"
                // and enables the button; checking Arabic again falls to null and disables it.
                id == binding.radioEnglish.id && isArabic -> "en"
                id == binding.radioArabic.id && !isArabic -> "ar"
                else -> null
            }
            binding.btnSaveAndChange.isEnabled = selectedLanguage != null
        }
        
        // Save & Change button
        binding.btnSaveAndChange.setOnClickListener {
            selectedLanguage?.let { lang ->
                // Track language change
                prinelioApplication.instance.prineLioAnalytics.trackEventWithParams(
                    "Action: Change Language",
                    AnalyticsParams().put("SourceScreen", "Profile Settings")
                )
                
                // Save language preference
                LocaleHelper.setLocale(context, lang)
                
                // Runs only after the locale has been stored, so the main activity starts with the
                // new preference in place.
                RtlPagerUtils.startMainActivity(requireActivity())
            }
        }
    }

    companion object {
        fun newInstance(): ChangeLanguageSheet = ChangeLanguageSheet()
    }
}
