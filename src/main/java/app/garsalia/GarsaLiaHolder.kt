/*
 * Binds one dish row: the title, plus like and dislike buttons whose colors follow the
 * FeedbackStatus, with each tap sent to a GarsaLiaListener together with the dish uuid.
 */
package app.garsalia

import android.widget.TextView
import com.prinelio.app.R
import com.prinelio.app.epoxy.ViewHolderModel
import com.prinelio.app.layers.entities.order.feedback.domain.FeedbackStatus
import com.google.android.material.button.MaterialButton

class GarsaLiaHolder : ViewHolderModel() {
    private val dishTitleView by findView<TextView>(R.id.tvDishTitle)
    private val likeButtonView by findView<MaterialButton>(R.id.btnLike)
    private val dislikeButtonView by findView<MaterialButton>(R.id.btn_dislike)

    fun bind(
        dishUuid: String,
        dishTitle: String,
        status: FeedbackStatus?,
        garsaLiaListener: GarsaLiaListener
    ) {
        dishTitleView.text = dishTitle
        
        // Each branch sets both buttons, so a recycled row never keeps the previous dish's
        // highlight; null shows neither button as selected.
        when (status) {
            null -> {
                setLikeState(likeButtonView, false)
                setDislikeState(dislikeButtonView, false)
            }

            FeedbackStatus.LIKE -> {
                setLikeState(likeButtonView, true)
                setDislikeState(dislikeButtonView, false)
            }

            FeedbackStatus.DISLIKE -> {
                setLikeState(likeButtonView, false)
                setDislikeState(dislikeButtonView, true)
            }
        }

        // Listeners are set again on every bind, so a recycled holder reports the dish uuid of its
        // current row.
        likeButtonView.setOnClickListener {
            garsaLiaListener.onLikeDish(dishUuid)
        }

        dislikeButtonView.setOnClickListener {
            garsaLiaListener.onDislikeDish(dishUuid)
        }
    }
}
