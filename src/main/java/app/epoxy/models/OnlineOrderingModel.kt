/*
 * Shows the online-ordering row: a restaurant count, a switch that reports its checked state
 * through onOnlineOrderingClicked, and a tooltip bubble. buildView creates the bubble for each
 * view it builds, and the inner OnlineOrderingHolder reads that bubble and onToolTipDismiss
 * straight from the model, so buildView must have run before bind. Pressing the bubble's action
 * calls onToolTipDismiss and turns the switch on.
 */
package app.epoxy.models

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.config.RemoteConfig
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import popup.anchor.LocationTooltip

abstract class OnlineOrderingModel : EpoxyModelWithHolder<OnlineOrderingModel.OnlineOrderingHolder>() {
  @EpoxyAttribute var restaurantCount: Int = 0
  @EpoxyAttribute var onlineOrderingChecked: Boolean = false
  @EpoxyAttribute var showTooltip: Boolean = false
  @EpoxyAttribute var groupVisible: Boolean = false

  @EpoxyAttribute lateinit var onOnlineOrderingClicked: (Boolean) -> Unit
  @EpoxyAttribute lateinit var onToolTipDismiss: () -> Unit
  lateinit var bubble: LocationTooltip

  override fun buildView(parent: ViewGroup): View {
    val view = super.buildView(parent)
    // The non-null assertion throws if the built layout has no switch_order_online view.
    val switch: SwitchCompat = view.findViewById<SwitchCompat>(R.id.switch_order_online)!!
    // Title, text and action label each come from RemoteConfig.getLocalizedString with an en and
    // ar key pair.
    bubble = LocationTooltip(
      parent.context,
      parent,
      RemoteConfig.getLocalizedString(
        parent.context,
        "discovery_tooltip_title_en",
        "discovery_tooltip_title_ar"
      ),
      RemoteConfig.getLocalizedString(
        parent.context,
        "discovery_tooltip_text_en",
        "discovery_tooltip_text_ar"
      ),
      RemoteConfig.getLocalizedString(
        parent.context,
        "discovery_tooltip_action_en",
        "discovery_tooltip_action_ar"
      ),
      switch
    )
    return view
  }

  override fun bind(holder: OnlineOrderingHolder) {
    holder.bindItem(restaurantCount, onlineOrderingChecked, showTooltip, groupVisible, onOnlineOrderingClicked)
  }

  inner class OnlineOrderingHolder : ViewHolderModel() {
    private val tvRestaurantCount by findView<TextView>(R.id.tv_restaurant_count)
    private val switchOnlineOrdering by findView<SwitchCompat>(R.id.switch_order_online)
    private val groupOnlineOrdering by findView<Group>(R.id.group_online_ordering)

    fun bindItem(
      restaurantCount: Int,
      isChecked: Boolean,
      showTooltip: Boolean,
      groupVisible: Boolean,
      onOnlineOrderingClicked: (Boolean) -> Unit
    ) {
      // A count of zero hides the text view, though its text is still set below.
      tvRestaurantCount.isVisible = restaurantCount > 0
      groupOnlineOrdering.isVisible = showTooltip
      tvRestaurantCount.text = view.resources.getString(
        R.string.label_number_restaurants,
        restaurantCount.toString()
      )

      // The checked state is assigned before the new listener is attached, so this assignment does
      // not reach onOnlineOrderingClicked through it.
      switchOnlineOrdering.isChecked = isChecked
      switchOnlineOrdering.setOnCheckedChangeListener { _, isChecked ->
        onOnlineOrderingClicked.invoke(isChecked)
      }
      bubble.setOnActionClick {
        onToolTipDismiss.invoke()
        // If the switch was off, this change fires the checked listener, so
        // onOnlineOrderingClicked(true) follows onToolTipDismiss.
        switchOnlineOrdering.isChecked = true
      }

      // The bubble is shown only for groupVisible, while the group's visibility above follows
      // showTooltip.
      if (groupVisible) {
        bubble.show()
      }
    }
  }
}
