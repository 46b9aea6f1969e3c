/*
 * Shows a thank-you screen after order feedback: a greeting with the user's name in bold, a GIF
 * that plays once, a dismiss button and, when share data was given, a share button. newInstance
 * packs the user name, GIF resource id and share data into the arguments; onCreate unpacks them
 * into fields, and onViewCreated builds the message, starts the GIF load and wires the buttons.
 * Sharing passes the order data to ShareHelper and then logs an analytics event, while a failed
 * GIF load closes the dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.analytics.AnalyticsParams
import app.prefs.ShareHelper
import app.util2.AnimatedDrawableCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.prinelio.app.R
import app.ui.binding.DialogOrderFeedbackSuccessBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import kotlinx.parcelize.Parcelize

class OrderFeedbackSuccessDialog : HiltPlainFragment() {
    private lateinit var userName: String
    /**
     * Stays null when the arguments carry no share data, and the share button is then removed from
     * the layout.
     */
    private var shareOrderArgs: ShareOrderArgs? = null
    @DrawableRes
    private var gifImage: Int = 0
    val binding by fragmentViewBinding(DialogOrderFeedbackSuccessBinding::bind)

    companion object {

        fun newInstance(userName: String, shareOrderArgs: ShareOrderArgs, @DrawableRes gifImage: Int): OrderFeedbackSuccessDialog {
            return OrderFeedbackSuccessDialog().apply {
                val bundle = Bundle()
                bundle.putString("arg_user_name", userName)
                bundle.putParcelable("arg_share_order", shareOrderArgs)
                bundle.putInt("arg_gif_img", gifImage)
                this.arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireNotNull(arguments) {
            "must pass valid and non nullable arguments"
        }

        arguments?.apply {
            require(containsKey("arg_user_name")) { "must pass username argument" }
            // The key check above throws IllegalArgumentException when the name is missing, and
            // the !! throws if the key is present but holds null.
            userName = getString("arg_user_name")!!

            require(containsKey("arg_gif_img")) { "must pass GIF IMAGE argument" }
            gifImage = getInt("arg_gif_img")

            // Optional on read: newInstance always stores it, but a bundle without the key leaves
            // shareOrderArgs null instead of failing.
            if (containsKey("arg_share_order")) {
                shareOrderArgs = getParcelable("arg_share_order")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_order_feedback_success,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvThankYouMsg.text = buildSuccessMessage(userName)
        loadGif(gifImage)
        binding.btnDismiss.setOnClickListener { dismiss() }
        binding.btnShare.visibility = if (shareOrderArgs == null) View.GONE else View.VISIBLE
        binding.btnShare.setOnClickListener {
            val args = shareOrderArgs
            // A tap does nothing when the order short code is null, even though the button is
            // visible.
            args?.orderShortCode?.let {
                ShareHelper.shareOrder(
                    requireContext(),
                    it,
                    args.restaurantName,
                    args.restaurantLogo,
                    args.userName
                )
                // args is a non-null copy of the field at this point, so the field is non-null
                // too; tracking runs after the share call returns.
                trackShare(shareOrderArgs!!.orderUUID)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadGif(@DrawableRes gifRes: Int) {
        // Loads the drawable resource as an animated GIF into gifImg, leaving disk caching to
        // Glide's AUTOMATIC strategy.
        Glide.with(this)
            .asGif()
            .load(gifRes)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A GIF that cannot load closes the whole dialog; returning false still lets
                    // Glide pass the failure on to the target.
                    dismiss()
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Plays the animation a single time instead of looping.
                    resource.setLoopCount(1)
                    resource.registerAnimationCallback(object : AnimatedDrawableCallback() {
                        override fun onAnimationStart(drawable: Drawable?) {
                        }

                        override fun onAnimationEnd(drawable: Drawable?) {
                        }
                    })
                    // Returning false lets Glide put the drawable into gifImg as usual.
                    return false
                }

            })
            .into(binding.gifImg)
    }

    /**
     * Joins message, comma string, name and exclamation mark; for example "Thanks" + "," + "Ana" +
     * "!" gives "Thanks,Ana!", and the bold span starts at 6 + 1 = 7 and runs to the end at 11, so
     * it covers "Ana!", exclamation mark included.
     */
    private fun buildSuccessMessage(userName: String): SpannableString {
        val string = getString(R.string.message_feedback_submitted_successfully)
        val userNameStr = SpannableString(
            StringBuilder(string)
                .append(getString(R.string.comma))
                .append(userName)
                .append(getString(R.string.exclamation_mark))
        )

        // Bold only the user name part after the message and the comma
        userNameStr.setSpan(
            StyleSpan(Typeface.BOLD),
            string.length + getString(R.string.comma).length,
            userNameStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return userNameStr
    }

    /**
     * Sends one event carrying the order UUID and a fixed source screen name.
     */
    private fun trackShare(orderUUID: String) {
        val analytics = prinelioApplication.applicationInstance.prineLioAnalytics
        val analyticsParams = AnalyticsParams()
                .add("Order UUID", orderUUID)
                .add("SourceScreen", "Rating Prompt")
        analytics.trackEvent("Action: Share Order", analyticsParams)
    }

    /**
     * Travels through the arguments bundle, so it must stay Parcelable; logo and short code may be
     * null.
     */
    @Parcelize
    data class ShareOrderArgs(
            val userName: String,
            val restaurantName: String,
            val restaurantLogo: String?,
            val orderShortCode: String?,
            val orderUUID: String
    ) : Parcelable
}
