/*
 * Shows a URL from intent extras in a WebView, with a toolbar and a loading spinner. Local URLs
 * load directly with the spinner hidden. Other URLs go through loadPage, which installs a client
 * that decides per link whether to stay in the WebView or hand the link to openUrl, and hides the
 * spinner once the page first draws. URLs on the prinelio host and the order share URL count as
 * in-app. start builds the intent this activity reads, while openTerms and openPrivacy pass their
 * URLs to openUrl without starting this activity.
 */
package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import app.ui.binding.ActivityWebviewBinding
import util.ext.openUrl
import app.util2.ShareOrderTooltip
import com.prinelio.app.util2.isPrinelioHost

class WebViewActivity : HiltWebViewActivity<ActivityWebviewBinding>() {
    private fun loadPage(url: String) {
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                val urlNotNull = url ?: return
                // Pages outside the prinelio host hide the spinner as soon as they first draw.
                if (!urlNotNull.isPrinelioHost()) {
                    binding.progressBar.progressBar.isVisible = false
                    return
                }
                // Prinelio pages keep the spinner for 3000 ms after first draw. The activity may be
                // gone by then, so the callback checks first.
                Handler(Looper.getMainLooper()).postDelayed({ hideProgressBar() }, 3000)
            }

            // Returning true stops the WebView from navigating by itself. In-app URLs are then
            // loaded into the same view explicitly, and every other URL is handed to openUrl, so
            // the WebView never follows an outside link.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isInAppUrl(url)) {
                    view.loadUrl(url)
                } else {
                    view.context.openUrl(url)
                }
                return true
            }

            private fun hideProgressBar() {
                // the binding is released once the activity is destroyed
                if (isDestroyed) return
                binding.progressBar.progressBar.isVisible = false
            }
        }
        // Only in-app URLs get JavaScript turned on here. Other starting URLs load with the
        // WebView's default settings.
        if (isInAppUrl(url)) {
            binding.webView.apply {
                loadUrl(url)
                settings.apply {
                    javaScriptEnabled = true
                }
            }
        } else {
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Besides the host check, one exact URL is let in: the share URL built by ShareOrderTooltip
     * for this context, compared as a whole string.
     */
    private fun isInAppUrl(url: String): Boolean =
        url.isPrinelioHost() || url == ShareOrderTooltip(this).shareUrl

    override val bindingInflater: (LayoutInflater) -> ActivityWebviewBinding
        get() = ActivityWebviewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EXTRA_URL must be present, because the !! throws when it is missing. A caller passing a
        // null url to start therefore crashes this activity.
        val url = intent.getStringExtra("EXTRA_URL")!!
        // A missing or null extra reads as false, so the page goes through loadPage.
        val isLocalUrl = intent.getBooleanExtra("EXTRA_IS_LOCAL_URL", false)
        configureToolbar(binding.toolbar.toolbar, true, -1, intent.getStringExtra("EXTRA_TITLE"))
        binding.progressBar.progressBar.isVisible = !isLocalUrl
        // A local URL skips loadPage, so it gets no custom client: no spinner handling, no link
        // routing and no JavaScript setting.
        if (isLocalUrl) {
            binding.webView.loadUrl(url)
            return
        }
        loadPage(url)
    }

    companion object {
        /**
         * Writes the three extras that onCreate reads back under the same keys.
         */
        fun start(context: Context, toolbarTitle: String?, url: String?, isLocalUrl: Boolean?) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("EXTRA_TITLE", toolbarTitle)
                putExtra("EXTRA_URL", url)
                putExtra("EXTRA_IS_LOCAL_URL", isLocalUrl)
            }.also(context::startActivity)
        }

        /**
         * Both helpers do nothing for a null context and never start this activity.
         */
        @JvmStatic
        fun openTerms(context: Context?) {
            context?.openUrl("https://www.foodapp.example/terms")
        }

        fun openPrivacy(context: Context?) {
            context?.openUrl("https://www.foodapp.example/privacy")
        }
    }
}
