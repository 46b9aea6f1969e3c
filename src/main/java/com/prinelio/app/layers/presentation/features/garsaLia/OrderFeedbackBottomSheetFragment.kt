/*
 * Shows a bottom sheet where the user rates an order's restaurant, picks insight tags, writes a
 * comment and likes or dislikes each dish, then submits it all. Each input goes through a listener
 * to OrderFeedbackViewModel, and Mavericks calls invalidate with every new state, which rebinds
 * the header, the tag chips and the Epoxy dish list and reacts to the submission result.
 * dishesController is lateinit and invalidate uses it, so initDishesList in onViewCreated must run
 * before a loaded state is rendered. Analytics events are sent when a submission succeeds and when
 * the sheet is dismissed before any submission started.
 */
package com.prinelio.app.layers.presentation.features.garsaLia

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsParams
import app.analytics.DisplayLabels
import app.dialog.OrderFeedbackSuccessDialog
import app.garsalia.GarsaLiaListener
import app.garsalia.GarsaLiaModel2
import app.model.LocalDataStore
import app.prefs.LocaleHelper
import app.prefs.PhotoUrl
import app.prefs.PhotoUrl.PhotoVersion
import app.ui.widgets.TagChipView
import app.ui.widgets.TagSelectionListener
import app.util2.dpToPx
import app.util2.loadImageWithOptions
import com.bumptech.glide.request.RequestOptions
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.OrderFeedbackSheetBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain
import com.prinelio.datasource.local.model.UserInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import userdata.UserDataHelper

/**
 * Acts as the listener for dish like and dislike rows and for insight tag chips, forwarding every
 * action to the view model.
 */
class OrderFeedbackBottomSheetFragment : OrderFeedbackBottomSheetFragmentBase<OrderFeedbackSheetBinding>(),
    GarsaLiaListener, TagSelectionListener, MavericksView {

    /**
     * Built once in initDishesList and asked to rebuild its models each time invalidate sees a
     * loaded feedback state.
     */
    private lateinit var dishesController: AsyncEpoxyController
    private val orderFeedbackViewModel: OrderFeedbackViewModel by fragmentViewModel()

    /**
     * Stays null until bindRestaurantHeader runs, so an event logged before loading sends an empty
     * restaurant name.
     */
    private var restaurantName: String? = null


    /**
     * Passes no feedback domain, so this event never carries the rating or review fields.
     */
    private fun logDismissRatingPopup() {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Dismiss Rating Popup",
            buildAnalyticsParams(null, UserDataHelper.currentUserInfo(), deliveryAddressName, restaurantName)
        )
    }

    private fun logRatingPopup(orderFeedback: OrderFeedbackDomain) {
        prinelioApplication.instance.prineLioAnalytics.registerCallback(
            "Rating Popup",
            buildAnalyticsParams(orderFeedback, UserDataHelper.currentUserInfo(), deliveryAddressName, restaurantName)
        )
    }

    /**
     * The dismiss event is logged only while submission is still Uninitialized; after a successful
     * submit the state is Success, so the dismiss() called from invalidate does not log it too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        orderFeedbackViewModel.fetchOrderFeedbackDomain()

        withState(orderFeedbackViewModel) { state ->
            if (state.submittingFeedback is Uninitialized) {
                logDismissRatingPopup()
            }
        }
    }

    /**
     * Read again on every access; it is null when there is no default address, and the phone
     * number of that address is what gets sent as "User Number".
     */
    private val deliveryAddressName get() = LocalDataStore.getDefaultAddress()?.phoneNumber

    /**
     * Handles the submission state first and then the loaded feedback, then shows or hides the
     * insight tags from the current rating.
     */
    override fun invalidate(): Unit = withState(orderFeedbackViewModel) { state ->
        binding.btnFeedbackDone.isEnabled = state.canSubmitFeedback
        updateLoadingState(state.submittingFeedback is Loading)

        when (state.submittingFeedback) {
            is Success -> {
                // Relies on the feedback already being loaded when submission succeeds; a null
                // domain here would throw.
                state.orderFeedbackDomain()!!.apply {
                    logRatingPopup(this)
                    val args = OrderFeedbackSuccessDialog.ShareOrderArgs(
                        userName = UserDataHelper.currentUserInfo().name,
                        restaurantName = restaurantName,
                        restaurantLogo = restaurantLogo,
                        orderShortCode = orderShortCode,
                        orderUUID = orderUUID
                    )
                    val successfulDialog = OrderFeedbackSuccessDialog.newInstance(
                        UserDataHelper.currentUserInfo().name,
                        args,
                        R.raw.success_gif
                    )
                    // The success dialog goes through this fragment's fragment manager before the
                    // sheet dismisses itself, so it stays up after the sheet is gone.
                    successfulDialog.show(requireFragmentManager().beginTransaction(), successfulDialog.tag)
                    dismiss()
                }
            }

            is Fail -> {
                val error = state.submittingFeedback.error
                handleError(error)
            }
            is Loading -> {

            }
            else -> {

            }
        }

        // Every Success state rebinds the header, rebuilds the dish models and recreates all tag
        // chips, so like, dislike and tag changes show up right away.
        when (val orderFeedbackAsync = state.orderFeedbackDomain) {
            is Success -> {
                orderFeedbackAsync.invoke().apply {
                    bindRestaurantHeader(this)
                    dishesController.requestModelBuild()
                    bindInsights(this)
                }
            }
            is Fail -> {
                handleError(orderFeedbackAsync.error)

            }
            is Loading -> {

            }
            else -> {

            }
        }

        // For example, a rating of 0, or feedback that has not loaded, gives 0f and hides the
        // tags, while a rating of 3 shows them.
        val rate = state.orderFeedbackDomain()?.rating?.toFloat() ?: 0f


        // Insight tags only show once at least one full star is given
        (binding.restaurantFeedback.insightTagsGroup as View).apply {
            visibility = if (rate >= 1.0f) View.VISIBLE else View.GONE
        }
    }

    /**
     * The progress indicator and the done button swap, so the button cannot be pressed while a
     * submission is loading.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        binding.progressFeedback.isVisible = isLoading
        binding.btnFeedbackDone.isVisible = !isLoading
    }

    private fun bindRestaurantHeader(orderFeedbackDomain: OrderFeedbackDomain) {
        restaurantName = orderFeedbackDomain.restaurantName
        binding.garsaLiaHeader.restaurantName.text = restaurantName
        // The logo thumbnail is loaded at a fixed size of 64 dp, converted to pixels.
        binding.garsaLiaHeader.restaurantImage.loadImageWithOptions(
            PhotoUrl.buildWithDefaults(orderFeedbackDomain.restaurantLogo, PhotoVersion.Thumbnail),
            RequestOptions().override(64.0f.dpToPx())
        )
    }

    /**
     * Insights are looked up by the whole-number rating, so a rating of 3.5 uses key 3; with no
     * matching entry the title is cleared and no chips are added.
     */
    private fun bindInsights(orderFeedbackDomain: OrderFeedbackDomain) {
        orderFeedbackDomain.insights?.get(orderFeedbackDomain.rating.toInt())
            .let { insight ->
                binding.restaurantFeedback.tvInsightTitle.text = insight?.configuration?.title?.trim()
                // Old chips are removed first so repeated calls from invalidate do not stack
                // duplicates.
                binding.restaurantFeedback.groupInsightTags.removeAllViewsInLayout()
                insight?.reviewInsights?.forEach { review ->
                    TagChipView(requireContext(), null).also { chip ->
                        chip.id = review.hashCode()
                        // Chip clicks come back through onTagClicked with the tag's UUID, the
                        // current selection and the maximum selection count.
                        chip.listener1 = this
                        chip.text = review.name
                        chip.isChecked = orderFeedbackDomain.selectedTags.contains(review.uuid)
                        chip.bindTag(review.uuid, orderFeedbackDomain.selectedTags, insight.configuration?.maxSelectionCount)
                        binding.restaurantFeedback.groupInsightTags.addView(chip)
                    }
                }
            }
    }

    /**
     * Resolved on first use from the dialog's sheet container and then cached, so it must not be
     * read before the dialog exists.
     */
    private val bottomSheetLayout: FrameLayout by lazy {
        dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    }
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from<View>(bottomSheetLayout) }

    /**
     * Models are built from the current view model state at build time, one per dish, using the
     * dish UUID as the Epoxy id so rows keep their identity across rebuilds.
     */
    private fun initDishesList() {
        dishesController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(orderFeedbackViewModel) { state ->
                    state.orderFeedbackDomain()?.apply {
                        items.forEach {
                            GarsaLiaModel2().apply {
                                id(it.UUID)
                                dishUuid(it.UUID)
                                dishTitle(it.name)
                                feedbackStatus(it.feedback)
                                listener(this@OrderFeedbackBottomSheetFragment)
                                add(this)
                            }
                        }
                    }
                }
            }
        }

        binding.rvFeedbackDishes.setController(dishesController)
    }

    /**
     * Likes and dislikes only update the view model; the list redraws when invalidate asks for a
     * model rebuild.
     */
    override fun onLikeDish(dishUuid: String) {
        orderFeedbackViewModel.likeDish(dishUuid)
    }

    override fun onDislikeDish(dishUuid: String) {
        orderFeedbackViewModel.dislikeDish(dishUuid)
    }

    /**
     * The dish controller is set up before anything that triggers a layout or state pass.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDishesList()

        observeLayout(view)

        binding.btnFeedbackDone.setOnClickListener {
            orderFeedbackViewModel.submitFeedback()
        }

        binding.rvFeedbackDishes.isNestedScrollingEnabled = true

        // Scrolling the dishes list must not drag the sheet itself
        binding.rvFeedbackDishes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll state change turns dragging off; it is turned back on only when
            // feedBackView is touched.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                bottomSheetBehavior.isDraggable = false
            }
        })


        // Returning true consumes the touch, so feedBackView only re-enables sheet dragging and
        // passes no touch on.
        binding.feedBackView.setOnTouchListener { v, event ->
            bottomSheetBehavior.isDraggable = true
            true
        }

        binding.restaurantFeedback.etFeedbackComment.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Every edit stores the trimmed text, so leading and trailing spaces never reach the
            // view model.
            override fun afterTextChanged(s: Editable) {
                orderFeedbackViewModel.updateComment(s.toString().trim())
            }

        })

        binding.restaurantFeedback.ratingRestaurantFeedback.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            orderFeedbackViewModel.setRating(rating)

            // Expand the collapsed sheet once a rating is given so the rest of the form shows
            if (rating > 0f) {
                // Only a collapsed sheet is expanded; children are measured and the layout is
                // requested again so the expanded height includes the details section made visible
                // here.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetLayout.setMeasureAllChildren(true)
                    bottomSheetLayout.getParent().getParent().requestLayout()
                    if (binding.restaurantFeedback.feedbackDetailsLayout.visibility == View.GONE) {
                        binding.restaurantFeedback.feedbackDetailsLayout.visibility = View.VISIBLE
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
    }

    private fun observeLayout(view: View) {
        // The listener removes itself on its first pass, so the callback is registered once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // BottomSheetBehavior takes the peek height in pixels, so 600 is not scaled by screen
            // density.
            bottomSheetBehavior.peekHeight = 600
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                // slideOffset runs from 0 when collapsed to 1 when expanded; below 0.3 the details
                // hide, above 0.5 they show, and between the two, for example at 0.4, the current
                // visibility is kept.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset < 0.3) {
                        binding.restaurantFeedback.feedbackDetailsLayout.visibility = View.GONE
                    } else if (slideOffset > 0.5f
                    ) {
                        binding.restaurantFeedback.feedbackDetailsLayout.visibility = View.VISIBLE
                    }
                }
            })
            }
        })
    }


    /**
     * Shared by both events: a missing phone number or restaurant name becomes an empty string,
     * Language is "Ar" or "En" from the locale, First Order is yes when totalOrderCount is 0, and
     * rating and review text are added only when a feedback domain is given.
     */
    private fun buildAnalyticsParams(
        orderFeedbackDomain: OrderFeedbackDomain?,
        userInfo: UserInfo,
        phoneNumber: String?,
        restaurantName: String?
    ): AnalyticsParams {

        val analyticsParams = AnalyticsParams()
            .add("User Name", userInfo.name)
            .add("User Number", phoneNumber ?: "")
            .add(
                "Language",
                if (LocaleHelper.isArabic(context)) "Ar"
                else "En"
            )
            .add(
                "First Order",
                DisplayLabels.yesNoLabel(userInfo.totalOrderCount == 0)
            )
            .add("Email", userInfo.email)
            .add("Restaurant Name", restaurantName ?: "")
        if (orderFeedbackDomain != null) {
            analyticsParams.add("Order Rating Score", orderFeedbackDomain.rating)
                .add("Order Review Text", orderFeedbackDomain.text)
        }


        return analyticsParams
    }

    /**
     * The chip supplies its own view of the selection and limit; toggling and enforcing the limit
     * are left to the view model.
     */
    override fun onTagClicked(
        tagUUID: String,
        selectedTags: List<String>,
        maxSelectionCount: Long?
    ) {
        orderFeedbackViewModel.toggleTag(tagUUID, selectedTags, maxSelectionCount)
    }

    /**
     * Supplies the base class with the inflate function for this sheet's layout binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OrderFeedbackSheetBinding
        get() = OrderFeedbackSheetBinding::inflate
}
