/*
 * Models the home screen as a closed set of section variants, each carrying an id, an order and an
 * optional header, plus its own payload such as a ranked restaurant response, an order, folders or
 * announcements. Because the base class is sealed, code that branches on a HomeSection can list
 * every variant and get an exhaustive `when` without an else branch.
 */
package app.home.sections2

import com.prinelio.app.layers.entities.delivery.RankedRestaurantsResponse
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.app.models.Announcement
import com.prinelio.app.models.ItemTagRestaurantsResponse
import com.prinelio.datasource.remote.model.order.OrderDetails
import com.prinelio.datasource.remote.model.others.FirstOrderPromo
import com.prinelio.datasource.remote.model.others.FolderResponse
import domain.DeliverySectionHeaderDomain
import domain.FolderDomain

/**
 * All subclasses are declared in this body, so adding a variant makes every exhaustive `when` over
 * HomeSection fail to compile until it handles the new case.
 */
sealed class HomeSection {

    abstract val header: DeliverySectionHeaderDomain?

    abstract val id: String

    /**
     * Plain Int with no range check here; several sections may share the same value.
     */
    abstract val order: Int

    /**
     * Only id, order and source are required; every other property defaults to null.
     */
    data class DynamicSection2(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val source: String,
        val response: RankedRestaurantsResponse? = null,
        val userData: UserData2? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val remainingFlashTime: Triple<Long, Long, Long>? = null,
        val viewType: String? = null
    ) : HomeSection()

    data class FopSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val response: FirstOrderPromo,
        val showGiftIcon: Boolean
    ) : HomeSection()

    data class ActiveOrderSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val response: OrderDetails,
        val userName: String?,
        val shouldDisplayActiveOrderWithUnAvailableItemsView: Boolean
    ) : HomeSection()

    data class FoldersSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val response: List<FolderResponse>
    ) : HomeSection()

    data class FoldersSectionV2(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val response: List<FolderDomain>
    ) : HomeSection()

    /**
     * Unlike the other variants, header has no default and userData is non-null, so both must be
     * passed explicitly.
     */
    data class AnnouncementsSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain?,
        val announcements: List<Announcement>,
        val userData: UserData2
    ) : HomeSection()

    /**
     * Carries only the shared fields, so as a data class two instances with equal id, order and
     * header compare equal.
     */
    data class ReferralSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null
    ) : HomeSection()

    data class SoldeDorSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null,
        val tags: List<ItemTagRestaurantsResponse>
    ) : HomeSection()

    data class DefaultSection(
        override val id: String,
        override val order: Int,
        override val header: DeliverySectionHeaderDomain? = null
    ) : HomeSection()

    /**
     * Every parameter has a default, so UndefinedSection() is valid; order Int.MAX_VALUE places it
     * after every other section under an ascending sort by order.
     */
    data class UndefinedSection(
        override val id: String = "",
        override val order: Int = Int.MAX_VALUE,
        override val header: DeliverySectionHeaderDomain? = null
    ) : HomeSection()
}
