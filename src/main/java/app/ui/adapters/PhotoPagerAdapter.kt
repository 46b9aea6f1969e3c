/*
 * Displays a list of photo strings, one page per entry, for use as a pager. Each string is
 * expanded with PhotoUrl.buildWithDefaults at the Normal version and loaded with the placeholder,
 * corner radius and crop setting given to the constructor. Every page tap calls the single
 * listener without saying which page was tapped.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.prinelio.app.prinelioApplication
import app.prefs.PhotoUrl
import util.ext.ImageLoader

open class PhotoPagerAdapter(
    private val listener: PhotoPagerClickListener,
    private val photos: MutableList<String>,
    @LayoutRes private val layoutRes: Int = 0,
    @DrawableRes private val placeHolder: Int = 0,
    @DrawableRes private val errorPlaceHolder: Int = 0,
    private val corners: Int = 0,
    private val isCenterCrop: Boolean = true
) : RecyclerView.Adapter<PhotoPagerAdapter.PhotoPagerViewHolder>() {

    init {
        // When there are no photos but a placeholder is set, one blank entry is added so a single
        // page exists to show the placeholder. This adds to the caller's mutable list.
        if (photos.isEmpty() && placeHolder != 0) {
            photos.add("")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPagerViewHolder {
        // layoutRes defaults to 0, so callers must pass a real layout whose root is an ImageView,
        // because onBindViewHolder casts itemView to ImageView.
        return PhotoPagerViewHolder(
            view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: PhotoPagerViewHolder, position: Int) {
        // Images load with the application context rather than the row's context.
        ImageLoader.loadWithContext(
            view = holder.itemView as ImageView,
            imgSource = PhotoUrl.buildWithDefaults(photos[position], PhotoUrl.PhotoVersion.Normal),
            defaultImageRes = placeHolder,
            isCenterCrop = isCenterCrop,
            radius = corners,
            context = prinelioApplication.applicationInstance.applicationContext
        )
    }

    inner class PhotoPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The click listener is set once when the holder is created, because it does not
            // depend on the bound position.
            view.setOnClickListener { onItemClicked() }
        }

        private fun onItemClicked() {
            listener.onClick()
        }

    }

    fun interface PhotoPagerClickListener {
        fun onClick()
    }

}
