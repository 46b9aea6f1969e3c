/*
 * Provides extension helpers. They ellipsize and restore AutoCompleteTextView text, build
 * single-color state lists, find the current ViewPager page fragment, set bottom padding, and
 * replace fragments with crash logging.
 */
package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.support.CrashlyticsLogger
import kotlin.math.roundToInt

/**
 * Uses measuredWidth, so the text fits correctly only after the view is measured. A blank result
 * is never written back.
 */
fun AutoCompleteTextView.ellipsizeText() {
    val text = text.toString()
    val cleanText = TextUtils.ellipsize(
        text,
        paint,
        measuredWidth - (paddingLeft + paddingRight).toFloat(),
        TextUtils.TruncateAt.END
    ).toString()

    if (!cleanText.isNullOrBlank())
        setText(cleanText)
}

/**
 * Strips every ellipsis character, including any the user typed. Characters cut off by
 * ellipsizeText are not restored.
 */
fun AutoCompleteTextView.removeEllipsis() {
    val text = text.toString().replace('\u2026'.toString(), "")
    if (!text.isNullOrBlank())
        setText(text)
}

/**
 * Returns the same color for every view state.
 */
fun getErrorColorStateList(
    context: Context,
    @ColorRes errorRes: Int
): ColorStateList {
    val errorColor = ContextCompat.getColor(context, errorRes)
    return ColorStateList.valueOf(errorColor)
}

// Pager adapters tag their pages as "android:switcher:<viewPagerId>:<position>"
fun ViewPager.findPageFragment(fragmentManager: FragmentManager, viewPagerId: Int): androidx.fragment.app.Fragment? {
    // Uses currentItem, so it finds only the page shown now. It returns null if that page's
    // fragment has not been added.
    return fragmentManager.findFragmentByTag("android:switcher:$viewPagerId:$currentItem")
}

/**
 * clipToPadding is turned off so scrolling content can draw into the padding instead of being cut
 * at it.
 */
fun ViewGroup.setBottomPadding(bottomPadding: Int = 100.dpToPx().roundToInt()) {
    clipToPadding = false
    setPaddingRelative(
        paddingStart,
        paddingTop,
        paddingEnd,
        bottomPadding
    )
}

/**
 * commit is asynchronous and throws if the manager's state is already saved. The back-stack entry
 * has no name. The fragment is logged after the transaction is scheduled.
 */
fun FragmentManager.replaceFragment(
    fragment: Fragment,
    addToBackStack: Boolean,
    containerId: Int,
    tag: String? = null
) {
    val fragmentTransaction = beginTransaction()
    fragmentTransaction.replace(containerId, fragment, tag)
    if (addToBackStack) fragmentTransaction.addToBackStack(null)
    fragmentTransaction.commit()

    CrashlyticsLogger.logFragment(fragment)
}
