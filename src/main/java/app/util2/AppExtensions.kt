/*
 * Top-level extension helpers for an Android app, grouped by concern: Glide image loading, intents
 * for settings, URIs and sharing, span styling, string checks and formatting, and drawing an
 * initials avatar. The image helpers funnel into loadImageWithOptions, which builds one Glide
 * request from an optional transformation and a RequestOptions. The span helpers mutate and return
 * the Spannable they are called on, so calls can be chained. None of the helpers keeps state of
 * its own.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.base.AppConfig

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.prinelio.app.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The screen's width in pixels.
 */
fun Context.getScreenWidth(): Int = BranchUiHelper.getScreenWidth(this)

fun ImageView.loadImageResource(resource: Int) {
    Glide.with(this)
        .load(resource)
        .into(this)
}

fun ImageView.loadImage(imageUrl: String?) {
    loadImageWithOptions(imageUrl)
}

fun ImageView.loadImageWithPlaceholder(imageUrl: String?, placeholderResId: Int) {
    val requestOptions = RequestOptions().placeholder(placeholderResId)
    loadImageWithOptions(imageUrl, requestOptions)
}

/**
 * Builds the request from the receiver view's Glide instance, adds the optional transformation,
 * then applies the options before loading into this view.
 */
fun ImageView.loadImageWithOptions(
    imageUrl: String?,
    options: RequestOptions = RequestOptions(),
    transformation: MultiTransformation<Bitmap>? = null
) {
    val imageRequest =
        Glide.with(this)
            .load(imageUrl)

    transformation?.let { imageRequest.transform(it) }
    imageRequest
        .apply(options)
        .into(this)
}

fun ImageView.loadCircleImage(imageUrl: String?) {
    loadCircleImageWithPlaceholder(imageUrl)
}

fun ImageView.loadCircleImageWithPlaceholder(imageUrl: String?, placeholderResId: Int = 0) {
    val requestOptions = RequestOptions.circleCropTransform().placeholder(placeholderResId)
    loadImageWithOptions(imageUrl, requestOptions)
}

fun ImageView.loadImageWithDefaultTransform(imageUrl: String?) {
    loadImageWithTransforms(imageUrl, cornerRadius = 16)
}

/**
 * A zero resource id means no placeholder or error image is set. When isCircleCrop is true, the
 * circle crop runs first and the rounded corners are then applied to its output.
 */
fun ImageView.loadImageWithTransforms(
    imageUrl: String?,
    placeholderResId: Int = 0,
    errorResId: Int = 0,
    cornerRadius: Int = 16,
    isCircleCrop: Boolean = false,
) {
    val requestOptions = RequestOptions()

    if (0 != placeholderResId) {
        requestOptions.placeholder(placeholderResId)
    }
    if (0 != errorResId) {
        requestOptions.error(errorResId)
    }

    val transformation =
        if (isCircleCrop) {
            MultiTransformation(CircleCrop(), RoundedCorners(cornerRadius))
        } else {
            MultiTransformation(RoundedCorners(cornerRadius))
        }

    loadImageWithOptions(imageUrl, requestOptions, transformation)
}

/**
 * The package is put under the two older extra keys and under the android.provider key, so the
 * settings screen receives it whichever key it reads. The NEW_TASK flag lets this be started from
 * a non-Activity context.
 */
fun Context.openNotificationSettings() {
    val intent = Intent()
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.putExtra("app_package", packageName)
    intent.putExtra("app_uid", applicationInfo.uid)
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    startActivity(intent)
}

fun Uri.openUri(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, this)
    // If no app can handle the URI, nothing happens and no error is raised.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}

fun String.removeSpecialChars(): String {
    // For example, "+1.234,5:6" becomes "123456".
    return replace(Regex("[+.:,]"), "")
}

fun String.toIdentifier(): String {
    // Each run of other characters becomes a single underscore, so " foo-bar  baz " becomes
    // "foo_bar_baz".
    return trim().replace(Regex("[^a-zA-Z0-9_]+"), "_")
}

fun Spannable.applyBoldSpan(path: String): Spannable {
    // Only the first occurrence of path is styled. If path is absent, indexOf returns -1, setSpan
    // throws, and the exception is caught, so the spannable comes back unchanged.
    try {
        val boldStartIndex: Int = this.toString().indexOf(path)
        this.setSpan(
            StyleSpan(Typeface.BOLD), boldStartIndex, boldStartIndex + path.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    return this
}

/**
 * Follows the same first-match and not-found rules as applyBoldSpan. The size is in pixels, not
 * sp.
 */
fun Spannable.applyTextSizeSpan(path: String, fontSizeInPixel: Int): Spannable {
    try {
        val boldStartIndex: Int = this.toString().indexOf(path)
        this.setSpan(
            AbsoluteSizeSpan(fontSizeInPixel), boldStartIndex,
            boldStartIndex + path.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    return this
}

fun View.shake() {
    this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
}

fun Int.spToPx(context: Context): Int {
    // Font scaling comes through the scaled density in the display metrics, and the result is
    // rounded to the nearest pixel.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

fun Context.shareText(message: String) {
    with(Intent()) {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
        startActivity(Intent.createChooser(this, resources.getText(R.string.action_share)))
    }
}

// Sharing is hidden where no installed app takes a shared text.
fun shouldHideShare(): Boolean =
    Intent(Intent.ACTION_SEND).setType("text/plain").resolveActivity(AppConfig.getContext().packageManager) == null

/**
 * The returned text keeps the delimiter, so "a=b".substringAfterDelimiter("=") gives "=b". When
 * the delimiter is absent, missingDelimiterValue is returned, which defaults to the whole string.
 */
fun String.substringAfterDelimiter(
    delimiter: String,
    missingDelimiterValue: String = this
): String {
    val index = indexOf(delimiter)
    return if (index == -1) missingDelimiterValue else substring(index, length)
}

/**
 * A negative maxCount throws IllegalArgumentException from take.
 */
fun <T> Iterable<T>.takeItems(maxCount: Int): List<T> {
    return take(maxCount)
}

fun String.parseIntOrZero(): Int {
    // Only trimmed text made entirely of digits is parsed, so " 42 " gives 42 and "-5" gives 0. An
    // all-digit value beyond Int range still reaches toInt and throws NumberFormatException.
    return if (this.trim().matches(Regex("\\d+"))) this.trim().toInt() else 0
}

fun TextView.setTextWithDrawables(
    text: String,
    @DrawableRes drawableStart: Int,
    @DrawableRes drawableTop: Int,
    @DrawableRes drawableEnd: Int,
    @DrawableRes drawableBottom: Int,
    @ColorRes textColorResourceId: Int,
    @DrawableRes background: Int? = null
) {
    this.text = text
    // Passing 0 for a side leaves that side without a drawable.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawableStart,
        drawableTop,
        drawableEnd,
        drawableBottom
    )
    this.setTextColor(ContextCompat.getColor(this.context, textColorResourceId))
    // A null background leaves the current background untouched.
    background?.let { this.background = ContextCompat.getDrawable(this.context, it) }
}

fun String.highlightMatches(matchText: String): SpannableString {
    // matchText is compiled as a regular expression, so metacharacters in it act as pattern
    // syntax. Matching is case-insensitive because both sides are lowercased.
    val pattern = Pattern.compile(matchText.lowercase(Locale.ROOT))
    val matcher = pattern.matcher(this.lowercase(Locale.ROOT))

    val spannable = SpannableString.valueOf(this)

    // Each match gets two spans, a bold one and a colour one.
    while (matcher.find()) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            matcher.start(),
            matcher.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#1f0f10")),
            matcher.start(),
            matcher.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun View.clearClickListener() {
    this.setOnClickListener(null)
}

/**
 * Works like highlightMatches, but each match only gets a foreground span in the caller's colour.
 */
fun String.highlightMatchesWithColor(matchText: String, color: Int): SpannableString {
    val pattern = Pattern.compile(matchText.lowercase(Locale.ROOT))
    val matcher = pattern.matcher(this.lowercase(Locale.ROOT))

    val spannable = SpannableString.valueOf(this)

    while (matcher.find()) {
        spannable.setSpan(
            ForegroundColorSpan(color),
            matcher.start(),
            matcher.end(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun Date.normalizeDate(): Date {
    return DateHelper.localToUtc(this)
}

/**
 * Pairs are applied in order and each one replaces only the first equal element. A later pair can
 * therefore target an item placed by an earlier pair. The receiver list is not changed, because
 * the work is done on a mutable copy.
 */
fun <T> List<T>.replaceItems(vararg pairs: Pair<T, T>): List<T> {
    val list = this.toMutableList()
    pairs.forEach {
        val itemToReplace = it.first
        val itemToPlace = it.second
        val index = list.indexOf(itemToReplace)
        if (index != -1) {
            list[index] = itemToPlace
        } else {
            // A missing item fails the whole call, and no partial list is returned.
            throw IllegalStateException("Item does not exist in the list: $itemToReplace")
        }
    }
    return list
}

fun Context.copyToClipboard(text: CharSequence, toastMessage: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
    Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show()
}

fun String.appendTimestamp(): String {
    // Appends the current time in the default time zone as eight date digits, an underscore and
    // six time digits.
    return this + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
}

fun ImageView.setInitialsAvatar(text: String, bgColor: Int) {
    // layoutParams.width and height must be positive pixel sizes. MATCH_PARENT and WRAP_CONTENT
    // are negative constants, and createBitmap rejects them.
    val bitmap: Bitmap = Bitmap.createBitmap(
        layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888
    )

    val textPaint = TextPaint().apply {
        color = Color.WHITE
        textSize = 11.dpToPx()
    }

    val bgPaint = Paint().apply {
        style = Paint.Style.FILL
        color = bgColor
    }

    val bounds = Rect()
    textPaint.getTextBounds(text, 0, text.length, bounds)
    val x = (bitmap.width / 2 - (bounds.width() / 2)).toFloat()

    // ascent is negative, so subtracting half of descent plus ascent moves the baseline down until
    // the glyphs are vertically centred.
    val y = (bitmap.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2))

    Canvas(bitmap).apply {
        // The radius is half the height, so a bitmap wider than it is tall gets a circle that
        // touches only the top and bottom edges.
        drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            (height / 2).toFloat(),
            bgPaint
        )
        drawText(text, x, y, textPaint)
    }

    setImageBitmap(bitmap)
}

fun String.getInitials(): String {
    val chars = StringBuilder("")
    // Empty input throws when names[0][0] is read, because splitting an empty string yields one
    // empty part.
    val names: List<String> = this.trim().split(" ")
    val numChars = names.size

    // Takes the first character of the first and last words, so "foo bar baz" gives "FB".
    chars.append(names[0][0])
    if (numChars > 1) {
        chars.append(names[numChars - 1][0])
    }

    return chars.toString().uppercase(Locale.ROOT)
}

fun Double.formatDecimal2(): String {
    return String.format(Locale.US, "%.2f", this)
}

fun Number.formatNumber2(): String {
    // The number is converted to Float first, so large or precise values lose precision before
    // formatting. Locale.US keeps the decimal separator a dot.
    return String.format(Locale.US, "%.2f", this.toFloat())
}

fun Int.formatInteger(): String {
    return String.format(Locale.US, "%d", this)
}

fun Double.formatDecimal1(): String {
    return String.format(Locale.US, "%.1f", this)
}

/**
 * Density comes from the system resources, not from an app context. At density 2.0, 11.dpToPx()
 * gives 22f.
 */
fun Int.dpToPx(): Float = this.toFloat() * Resources.getSystem().displayMetrics.density
/**
 * Adding 0.5 before truncation rounds to the nearest pixel. At density 2.0, 1.3f gives 2.6 + 0.5 =
 * 3.1, which becomes 3.
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5).toInt()

/**
 * Returns the receiver unchanged. Calling it on a when makes that when an expression, so the
 * compiler requires every case to be covered.
 */
fun <T> T.exhaustive(): T = this

val <T> T.exhaustive: T get() = this

fun String.getNameInitials(): String {
    // Filtering out empty parts makes repeated spaces harmless, and empty input returns an empty
    // string.
    val words: List<String> = this.split(" ").filter { it.isNotEmpty() }
    val initials =
        buildString {
            for (i in 0 until minOf(2, words.size)) {
                append(words[i][0].toString().uppercase(Locale.ROOT))
                // A single word gives its first letter uppercased plus its second character as
                // written, so "foo" becomes "Fo".
                if (words.size == 1 && words[i].length > 1) {
                    append(words[i][1])
                }
            }
        }
    return initials
}

fun getRemainingTime(iftarTimeString: String): Pair<Long, Long> {
    // The current time is reduced to its time of day, so both dates are compared on the same
    // parsed day. If the target is earlier in the day, diff is negative.
    val currentTime: Date = DateHelper.parseDate(DateHelper.formatNow("HH:mm:ss"), "HH:mm:ss")
    val iftarTime = DateHelper.parseDate(iftarTimeString, "HH:mm:ss")

    val diff: Long = iftarTime.time - currentTime.time

    val hours = DateHelper.millisToHours(diff)
    // When hours is positive, subtracting hours * 60 leaves only the minutes beyond the whole
    // hours.
    val minutes =
        if (hours > 0) {
            DateHelper.millisToMinutes(diff) - hours * 60
        } else {
            DateHelper.millisToMinutes(diff)
        }

    return Pair(hours, minutes)
}

fun String.isAlphanumericArabic(): Boolean {
    return this.matches(Regex("[A-Za-z0-9ء-ي٠-٩\\s]*"))
}

val isHuaweiProd: Boolean
    get() {
        return "prod".equals("huawei", ignoreCase = true)
    }

@JvmName("isHuaweiProdBuild")
fun isHuaweiProd(): Boolean = isHuaweiProd

fun String.isValidPassword(): Boolean {
    // Requires 8 to 16 characters in total, with at least one listed special character, one digit,
    // one lowercase letter and one uppercase letter.
    val pattern: Pattern =
        Pattern.compile(
            "(?=^.{8,16}\$)" +
                "((?=.*[!@#\$%^&*()\\-_=+{};:,<.>]))" +
                "(?=.*\\d)" +
                "((?=.*[a-z]))" +
                "((?=.*[A-Z])).*$",
        )
    return this.matches(pattern.toRegex())
}

fun String.startsWithScheme(appScheme: String) = startsWith("$appScheme://")

fun String.isAppHost(): Boolean {
    return Uri.parse(this).buildUpon().build().host ==
        Uri.parse("https://www.dining.example").buildUpon().build().host
}

fun String.isEgyptianPhoneNumber(): Boolean {
    val mobilePattern: Pattern =
        Pattern.compile("(^01[0,1,2,5]{1}[0-9]{8}\$)")
    return mobilePattern.matcher(this).matches()
}

fun String.isValidEmail(): Boolean =
    Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+",
    ).let {
        // An empty string returns false before the matcher runs.
        isNotEmpty() && it.matcher(this).matches()
    }

fun String.loadBitmap(
    fragment: Fragment,
    requestOptions: RequestOptions,
    target: Target<Bitmap>,
) {
    // The load is tied to the fragment's lifecycle, and the receiver string is the model that
    // Glide loads.
    Glide.with(fragment)
        .asBitmap()
        .load(this)
        .apply(requestOptions)
        .into(target)
}
