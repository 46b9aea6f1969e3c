/*
 * Loads an image source into a view through Glide, building the request options one step at a time
 * from arguments where 0 or false means leave that option unset. load ties the request to the view
 * and picks either a circle crop or rounded corners, while loadWithContext ties it to the given
 * context and can stack center crop with rounding.
 */
package util.ext

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads an image (a URL, a Uri or a resource) into a view through Glide. 0 stands for no
 * placeholder, no size and no rounding.
 */
object ImageLoader {

    fun load(
        view: ImageView,
        imgSource: Any?,
        @DrawableRes placeholderDrawableRes: Int = 0,
        imageWidth: Int = 0,
        imageHeight: Int = 0,
        bypassCache: Boolean = false,
        cornerRadius: Int = 0,
        circleCrop: Boolean = false,
    ) {
        var options = RequestOptions()
        // The same drawable also serves as the error image, so a failed load shows the
        // placeholder.
        if (placeholderDrawableRes != 0) options = options.placeholder(placeholderDrawableRes).error(placeholderDrawableRes)
        // Both sizes must be positive: width 200 with height 0 leaves the size to Glide.
        if (imageWidth > 0 && imageHeight > 0) options = options.override(imageWidth, imageHeight)
        if (bypassCache) options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        // circleCrop wins, so circleCrop true with cornerRadius 16 gives a plain circle.
        if (circleCrop) options = options.transform(CircleCrop())
        else if (cornerRadius > 0) options = options.transform(RoundedCorners(cornerRadius))
        Glide.with(view).load(imgSource).apply(options).into(view)
    }

    /** Loads through the given context, center-cropped when asked and rounded by radius pixels. */
    fun loadWithContext(
        view: ImageView,
        imgSource: Any?,
        @DrawableRes defaultImageRes: Int = 0,
        isCenterCrop: Boolean = false,
        radius: Int = 0,
        context: Context,
    ) {
        var options = RequestOptions()
        if (defaultImageRes != 0) options = options.placeholder(defaultImageRes).error(defaultImageRes)
        // Center crop comes first, so the corners are rounded on the already cropped image.
        val transforms = listOfNotNull(if (isCenterCrop) CenterCrop() else null, if (radius > 0) RoundedCorners(radius) else null)
        if (transforms.isNotEmpty()) options = options.transform(*transforms.toTypedArray())
        Glide.with(context).load(imgSource).apply(options).into(view)
    }
}
