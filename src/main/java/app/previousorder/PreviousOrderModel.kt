/*
 * Epoxy model for one past-order row. Callers must set every lateinit field before binding;
 * reading one unset throws UninitializedPropertyAccessException. bind passes them all to
 * PreviousOrderHolder.bind, and unbind clears the holder's listeners so a recycled view keeps no
 * stale callbacks.
 */
package app.previousorder

import android.view.View
import app.util2.ShareOrderTooltip
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PreviousOrderModel  constructor() :
   EpoxyModelWithHolder<PreviousOrderHolder>() {

   lateinit var previousOrderData: PreviousOrderData
   lateinit var reorderButtonState: ReorderButtonState
   var searchQuery: String? = null
   lateinit var onOrderClickListener: View.OnClickListener
   lateinit var onReorderClickListener: View.OnClickListener
   lateinit var onShareOrderClickListener: View.OnClickListener

   override fun bind(holder: PreviousOrderHolder) {
      holder.bind(
         data = previousOrderData,
         reorderButtonState = reorderButtonState,
         onReorderClickListener = onReorderClickListener,
         onOrderClickListener = onOrderClickListener,
         onShareOrderClickListener = onShareOrderClickListener
      )
   }

   override fun unbind(holder: PreviousOrderHolder) {
      holder.clearClickListeners()
   }

   override fun onVisibilityStateChanged(visibilityState: Int, view: PreviousOrderHolder) {
      super.onVisibilityStateChanged(visibilityState, view)
      // show the share tooltip on the matching sharable order
      if(previousOrderData.isSharable) {
         // A null searchQuery never equals the non-null uuid, so no tooltip shows without a query;
         // it shows only when the visibility state is exactly 2, and again each time that state is
         // reported.
         if (searchQuery.equals(previousOrderData.uuid) && visibilityState == 2) {
           ShareOrderTooltip(view.btnShareOrder.context)
               .showTooltip(view.btnShareOrder.rootView, view.btnShareOrder, false)
         }
      }
   }
}
