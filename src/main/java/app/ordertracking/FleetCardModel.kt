/*
 * Epoxy card showing the driver for an order's trip: name, avatar and a call button. On bind the
 * model hands tripDetails and orderUUID to FleetCardHolder, which looks its views up by ID and
 * fills them. Tapping call first records an analytics event with the driver name, trip status and
 * order UUID, then dials the driver's phone number.
 */
package app.ordertracking

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.AnalyticsParams
import app.prefs.PhotoUrl
import app.util2.BranchUiHelper
import app.util2.loadImageWithOptions
import com.bumptech.glide.request.RequestOptions
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.datasource.remote.model.order.TripDetails

abstract class FleetCardModel : EpoxyModelWithHolder<FleetCardModel.FleetCardHolder>() {

    @EpoxyAttribute
    lateinit var tripDetails: TripDetails

    @EpoxyAttribute
    lateinit var orderUUID: String

    /**
     * Both lateinit attributes must be set before binding, or reading them throws
     * UninitializedPropertyAccessException.
     */
    override fun bind(holder: FleetCardHolder) {
        holder.bind(tripDetails, orderUUID)
    }

    class FleetCardHolder : ViewHolderModel() {

        private val tvFleetName by findView<TextView>(R.id.tvFleetName)
        private val imgFleetAvatar by findView<AppCompatImageView>(R.id.imgFleetAvatar)
        private val btnCallFleet by findView<AppCompatImageButton>(R.id.btnCallFleet)


        fun bind(tripDetails: TripDetails, orderUUID: String) {
            tvFleetName.text = tripDetails.driverName

            // The avatar is requested at thumbnail version, shows a placeholder until loaded and
            // is sized to the logo dimension.
            val driverAvatar = PhotoUrl.buildWithDefaults(
                tripDetails.driverPhoto, PhotoUrl.PhotoVersion.Thumbnail,
            )

            imgFleetAvatar.loadImageWithOptions(
                driverAvatar,
                RequestOptions().placeholder(R.drawable.avatar_placeholder_vd)
                    .override(view.resources.getDimensionPixelSize(R.dimen.image_size_logo))
            )

            // The listener is replaced on every bind, so it always captures the latest bind's
            // tripDetails and orderUUID.
            btnCallFleet.setOnClickListener {
                prinelioApplication.applicationInstance.prineLioAnalytics.track(
                    "Action: Call Driver",
                    AnalyticsParams().add("Driver Name", tripDetails.driverName)
                        .add("Trip Status", tripDetails.tripStatus)
                        .add("Order UUID", orderUUID)
                )

                BranchUiHelper.dialNumber(tripDetails.driverPhoneNumber, view.context)
            }
        }

    }
}
