/*
 * Builds display strings for a saved user address by joining its fields with the localized comma
 * resource. The functions are stateless and use the Context only to look up strings. The title
 * shows company, zone and area. The subtitle shows building and street address. The two delivery
 * variants add zone and area names to the street address, and neither checks whether those related
 * records are set.
 */
package app.util2

import android.content.Context
import com.prinelio.app.R
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.Zone

class AddressFormatter {
    companion object {
        /**
         * Company name and its comma appear only when the company flag is set and the name is
         * non-empty. Zone and area are each skipped when their related target is null. For
         * example, a non-company address in zone "Z1" and area "A2" gives "Z1", the comma string,
         * then "A2".
         */
        fun formatTitle(context: Context, userAddress: UserAddress): String {
            val addressText = StringBuilder()
            if (userAddress.company && !userAddress.companyName.isNullOrEmpty()) {
                addressText.append(userAddress.companyName)
                addressText.append(context.getString(R.string.comma))
            }
            if (userAddress.zone.target != null) {
                addressText.append(userAddress.zone.target.name)
            }
            if (userAddress.area.target != null) {
                addressText.append(context.getString(R.string.comma))
                addressText.append(userAddress.area.target.name)
            }
            return addressText.toString()
        }

        /**
         * An empty building number leaves only the street address, with no leading comma.
         */
        fun formatSubtitle(context: Context, userAddress: UserAddress): String {
            val addressText = StringBuilder()
            if (userAddress.buildingNumber.isNotEmpty()) {
                addressText.append(context.getString(R.string.label_address_building, userAddress.buildingNumber))
                addressText.append(context.getString(R.string.comma))
            }
            addressText.append(userAddress.address)

            return addressText.toString()
        }

        /**
         * Unlike formatTitle, this dereferences both the zone and area targets directly, so both
         * must be set before calling.
         */
        fun formatForDelivery(context: Context, userAddress: UserAddress): String {
            val addressText = StringBuilder()
            if (userAddress.buildingNumber.isNotEmpty()) {
                addressText.append(context.getString(R.string.label_address_building, userAddress.buildingNumber))
                addressText.append(context.getString(R.string.comma))
            }
            addressText.append(userAddress.address).append(context.getString(R.string.comma))
                .append(userAddress.zone.target.name).append(context.getString(R.string.comma))
                .append(userAddress.area.target.name)
            return addressText.toString()
        }

        /**
         * Skips the building and the zone, and needs the area target to be set.
         */
        fun formatDeliveryShort(context: Context, userAddress: UserAddress): String {
            return userAddress.address + context.getString(R.string.comma) +
                    userAddress.area.target.name
        }
    }
}
