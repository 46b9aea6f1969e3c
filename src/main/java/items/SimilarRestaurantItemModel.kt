/*
 * Declares the attributes of a suggested-restaurant row for Epoxy and copies them onto the row's
 * views on bind. The generated subclass supplies the layout, the chained setters and the equality
 * checks.
 */
package items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

/** One suggested restaurant: its logo, name and cuisines; a tap runs onClick. */
@EpoxyModelClass
abstract class SimilarRestaurantItemModel : EpoxyModel<View>() {

    @EpoxyAttribute
    var name: String = ""

    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    var cuisines: List<String>? = null

    /**
     * DoNotHash keeps the listener instance out of the generated equality and hash, which look
     * only at whether a listener is set, so a fresh lambda alone does not make the model differ.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: View.OnClickListener? = null

    override fun bind(view: View) {
        view.requireViewById<ImageView>(R.id.restaurantImage).loadImage(imageUrl)
        view.requireViewById<TextView>(R.id.restaurantName).text = name
        // A null list shows empty text; the entries "A" and "B" show as "A - B".
        view.requireViewById<TextView>(R.id.restaurantCuisines).text = cuisines.orEmpty().joinToString(" - ")
        // A null onClick clears any listener the recycled view kept from an earlier row.
        view.setOnClickListener(onClick)
    }
}
