/*
 * Binds an autocomplete row for a restaurant: a circular logo, a comma-separated cuisine list, and
 * the name with the first case-insensitive match of the typed query drawn in a highlight color. A
 * click on the row invokes onClicked, and bindBinding removes that listener.
 */
package app.search.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.holder.ViewBindingEpoxyModel
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.binding.RowAutoCompleteRestaurantBinding
import app.util2.clearClickListener
import app.util2.loadImageWithTransforms
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Cuisine
import java.util.Locale

@EpoxyModelClass(layout = R.layout.row_auto_complete_restaurant)
abstract class RestaurantSearchModel : ViewBindingEpoxyModel<RowAutoCompleteRestaurantBinding>() {

    @EpoxyAttribute
    lateinit var query: String

    @EpoxyAttribute
    var logoUrl: String? = null

    @EpoxyAttribute
    lateinit var restaurantName: String

    @EpoxyAttribute
    var cuisines: List<Cuisine>? = null

    @EpoxyAttribute
    lateinit var onClicked: () -> Unit


    override fun RowAutoCompleteRestaurantBinding.onBindBinding() {
        binding.imgRestaurantLogo.loadImageWithTransforms(
                PhotoUrl.buildWithDefaults(logoUrl, PhotoVersion.Thumbnail),
                R.drawable.ic_restaurant_placeholder_circular_vd,
                cornerRadius = binding.imgRestaurantLogo.context.resources.getDimension(R.dimen.circle_radius).toInt(),
                isCircleCrop = true
        )
        // When cuisines is null the text is set to null, which leaves the view empty.
        binding.tvRestaurantCuisines.text =
                cuisines?.joinToString(binding.tvRestaurantCuisines.context.getString(R.string.comma)) { it.name }

        // highlight the searched text in the restaurant name
        val text = restaurantName.lowercase(Locale.getDefault())
        // This lowercased local copy shadows the property. The span end below reads the property
        // through this@RestaurantSearchModel to get the query length.
        val query = query.lowercase(Locale.getDefault())
        if (text.contains(query)) {
            val string = SpannableString(restaurantName)
            // For example, name Pizza Hut and query hut give index 6, so the span colors
            // characters 6 up to 9, which is Hut in its original case.
            val indexOfSearchText: Int = text.indexOf(query)
            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.tvRestaurantName.context, R.color.font_primary)), indexOfSearchText, indexOfSearchText + this@RestaurantSearchModel.query.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.tvRestaurantName.setText(string, TextView.BufferType.SPANNABLE)

        } else {
            binding.tvRestaurantName.text = restaurantName
        }

        // The listener reads onClicked from this model, so a recycled row calls the callback of
        // the model bound last.
        binding.container.setOnClickListener { onClicked() }
    }

    override fun RowAutoCompleteRestaurantBinding.bindBinding() {
        binding.container.clearClickListener()
    }
}
