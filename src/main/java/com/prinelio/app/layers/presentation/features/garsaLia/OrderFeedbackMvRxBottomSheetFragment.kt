/*
 * Shows a bottom sheet where a user rates an order, picks insight tags for that rating, writes a
 * comment and gives per-dish feedback, with all values held in an MvRx view model. User input
 * moves one way: the rating bar, text watcher, tag chips and dish rows call view model setters.
 * `invalidate` then redraws from state, rebuilding the header, dish list and tag chips whenever
 * feedback is a Success. A successful submit logs an analytics event, shows a success dialog and
 * closes the sheet. Sheet behaviour is set up after the first layout pass, and dragging is
 * switched between the dish list and a touch area.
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
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.databinding.SheetOrderFeedbackBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain
import com.prinelio.datasource.local.model.UserAddress
import com.prinelio.datasource.local.model.UserInfo
import com.prinelio.datasource.user.model.UserInfoProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import dishes.DishFeedbackModel
import dishes.TagSelectionListener
import extensions.dp
import extensions.loadOrOld
import utils.ImageUrls
import utils.LocaleUtils
import location.LocationManager
import analytics.AnalyticsValues
import analytics.EventParams
import tags.DishSelectionListener
import tags.TagChipView
import ratingsuccess.OrderRatingSuccessDialog
import base.BaseBindingBottomSheetFragment

/**
 * Gets tag taps through TagSelectionListener and dish events through DishSelectionListener, and
 * passes each straight to the view model.
 */
class OrderFeedbackMvRxBottomSheetFragment : BaseBindingBottomSheetFragment<SheetOrderFeedbackBinding>(),
    TagSelectionListener, DishSelectionListener {

    private val viewModel: OrderFeedbackViewModel by fragmentViewModel()

    /**
     * Set in onViewCreated before any listener that reads it (onSlide, the rating listener) can
     * fire.
     */
    private lateinit var etFeedbackComment: AppCompatEditText
    /**
     * Copied from the loaded feedback in bindRestaurantHeader and used only for analytics; while
     * it is still null, events send "".
     */
    private var restaurantName: String? = null
    private lateinit var dishesController: AsyncEpoxyController
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetOrderFeedbackBinding
        get() = SheetOrderFeedbackBinding::inflate

    /**
     * Resolved from the dialog's design_bottom_sheet view on first access, so it can only be
     * touched once the dialog exists; the layout, scroll and rating listeners all reach it through
     * bottomSheetBehavior or directly.
     */
    private val bottomSheetFrame: FrameLayout by lazy {
        dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    }
    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(bottomSheetFrame)
    }

    /**
     * MvRx calls this on state changes, so every step here must give the same result when repeated
     * for the same state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.btnFeedbackDone.isEnabled = state.isDoneEnabled
        setLoadingVisible(state.submit is Loading)
        when (val submitFeedbackAsync = state.submit) {
            is Success -> {
                // The success path asserts that feedback has already loaded, because submitting
                // needs data that came from it.
                val feedback = state.feedback.invoke()!!
                trackRatingPopup(feedback)

                val orderRatingSuccessDialog =
                    OrderRatingSuccessDialog.newInstance(
                        UserInfoProvider.getUserInfo().name,
                        OrderRatingSuccessDialog.Args(
                            UserInfoProvider.getUserInfo().name,
                            feedback.restaurantName,
                            feedback.restaurantLogo,
                            feedback.orderShortCode,
                            feedback.orderUUID
                        ),
                        R.raw.success_gif
                    )
                // The success dialog is committed in its own transaction before this sheet
                // dismisses itself, so the user sees the dialog replace the sheet.
                orderRatingSuccessDialog.show(
                    requireFragmentManager().beginTransaction(),
                    orderRatingSuccessDialog.tag
                )
                dismiss()
            }
            is Fail -> showError(submitFeedbackAsync.error)
            else -> {}
        }
        // While feedback stays a Success, every invalidate runs this again: the header rebinds,
        // the dish models rebuild and all tag chips are recreated.
        when (val feedbackAsync = state.feedback) {
            is Success -> {
                val feedback = feedbackAsync.invoke()!!
                bindRestaurantHeader(feedback)
                dishesController.requestModelBuild()
                bindInsights(feedback)
            }

            is Fail -> showError(feedbackAsync.error)
            else -> {}
        }
        // Tags show only for a whole-star rating of 1 or more; a rating of 0.5 truncates to 0 and
        // keeps them hidden.
        binding.includeRowRestaurantFeedback.insightTagsGroup.isVisible =
            state.feedback is Success && (state.feedback.invoke()!!.rating.toInt() > 0)
    }

    private fun bindRestaurantHeader(feedback: OrderFeedbackDomain) {
        restaurantName = feedback.restaurantName
        binding.includeRowGarsaLiaHeader.run {
            restaurantName.text = feedback.restaurantName
            restaurantImg.loadOrOld(
                ImageUrls.url(feedback.restaurantLogo, ImageUrls.Size.Thumbnail),
                radius = 64f.dp
            )
        }
    }

    private fun bindInsights(feedback: OrderFeedbackDomain) {
        // The insight is looked up by the truncated rating, so 3.5 stars uses the entry for 3; if
        // nothing matches, the title is cleared and no chips are added.
        val insight = feedback.insights?.get(feedback.rating.toInt())
        binding.includeRowRestaurantFeedback.insightTitle.text = insight?.configuration?.title?.trim()
        // Clearing first stops repeated invalidate calls from stacking duplicate chips.
        binding.includeRowRestaurantFeedback.insightTagsContainer.removeAllViewsInLayout()
        insight?.reviewInsights?.forEach {
            binding.includeRowRestaurantFeedback.insightTagsContainer.addView(
                TagChipView(requireContext(), null).apply {
                    // The view id comes from the insight item's hashCode.
                    id = it.hashCode()
                    setListener1(this@OrderFeedbackMvRxBottomSheetFragment)
                    text = it.name
                    // Checked state comes from the view model's selectedTags, and bind passes the
                    // limit on so that a tap reports back through onTagSelected with the current
                    // selection.
                    setTagChecked(feedback.selectedTags.contains(it.uuid))
                    bind(it.uuid, feedback.selectedTags, insight.configuration?.maxSelectionCount)
                }
            )
        }
    }

    /**
     * The progress indicator and the done button are never shown together, so the user cannot
     * submit twice during a Loading.
     */
    private fun setLoadingVisible(visible: Boolean) {
        binding.progressFeedback.isVisible = visible
        binding.btnFeedbackDone.isVisible = !visible
    }

    /**
     * Toggling and enforcing the limit are left to the view model; a null limit is passed through
     * unchanged.
     */
    override fun onTagSelected(tagUUID: String, selectedTags: List<String>, maxSelectionCount: Long?) {
        viewModel.toggleTag(tagUUID, selectedTags, maxSelectionCount)
    }

    override fun onDishSelected(dishUuid: String) {
        viewModel.selectDish(dishUuid)
    }

    /**
     * Builds the shared analytics payload; the rating and review text are added only when a
     * feedback object is given, and a null phone or restaurant name is sent as "".
     */
    private fun buildTrackingParams(
        orderFeedbackDomain: OrderFeedbackDomain?,
        userInfo: UserInfo,
        phoneNumber: String?,
        restaurantName: String?
    ): EventParams {
        val eventParams = EventParams()
        eventParams.put("User Name", userInfo.name)
            .put("User Number", phoneNumber ?: "")
            .put("Language", if (LocaleUtils.isArabic(context)) "Ar" else "En")
            .put("First Order", AnalyticsValues.fromBoolean(userInfo.ordersCount == 0))
            .put("Email", userInfo.email)
            .put("Restaurant Name", restaurantName ?: "")
        orderFeedbackDomain?.let {
            eventParams.put("Order Rating Score", orderFeedbackDomain.rating)
                .put("Order Review Text", orderFeedbackDomain.text)
        }
        return eventParams
    }

    /**
     * Returns null when there is no current address or it has no phone number.
     */
    private fun getCurrentAddressPhone(): String? {
        val address: UserAddress? = LocationManager.currentAddress()
        return address?.phoneNumber
    }

    private fun initDishesRecyclerView() {
        // Epoxy builds these models off the main thread, reading state fresh through withState
        // each time; using the dish UUID as the model id keeps the diffing stable across rebuilds.
        dishesController = object : AsyncEpoxyController() {
            override fun buildModels() {
                withState(viewModel) { state ->
                    state.feedback.invoke()?.let {
                        it.items.forEach { item ->
                            add(
                                DishFeedbackModel().apply {
                                    id(item.UUID)
                                    dishUuid(item.UUID)
                                    dishName(item.name)
                                    feedbackText(item.feedback)
                                    listener(this@OrderFeedbackMvRxBottomSheetFragment)
                                }
                            )
                        }
                    }
                }
            }
        }
        binding.dishesRecycler.setController(dishesController)
    }

    /**
     * Passes the dish UUID to updateGarsaLia; the fragment keeps no state for it.
     */
    override fun onGarsaLiaChanged(dishUuid: String) {
        viewModel.updateGarsaLia(dishUuid)
    }

    private fun observeLayout(view: View) {
        // The listener removes itself straight away, so peek height and the slide callback are set
        // up only once, after the sheet has a measured size.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Peek height is set as a raw 600 pixels, not converted from dp.
            bottomSheetBehavior.peekHeight = 600
            bottomSheetBehavior.addBottomSheetCallback(
                object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // The gap between 0.3 and 0.5 leaves visibility unchanged, so a slide
                        // offset of 0.4 keeps the previous state and the field does not flicker.
                        if (slideOffset < 0.3) {
                            etFeedbackComment.isVisible = false
                        } else if (slideOffset > 0.5) {
                            etFeedbackComment.isVisible = true
                        }
                    }
                }
            )
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etFeedbackComment = binding.includeRowRestaurantFeedback.etFeedbackComment
        initDishesRecyclerView()
        observeLayout(view)
        binding.btnFeedbackDone.setOnClickListener {
            viewModel.submitFeedback()
        }
        // Any scroll state change in the dish list turns off sheet dragging so the list can
        // scroll; touching feedbackTouchArea turns it back on, and returning true consumes that
        // touch.
        binding.dishesRecycler.isNestedScrollingEnabled = true
        binding.dishesRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    bottomSheetBehavior.isDraggable = false
                }
            }
        )
        binding.feedbackTouchArea.setOnTouchListener { _, _ ->
            bottomSheetBehavior.isDraggable = true
            true
        }

        binding.includeRowRestaurantFeedback.etFeedbackComment.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
                }

                // The trimmed text is stored on every edit, so the view model always holds the
                // latest comment.
                override fun afterTextChanged(p0: Editable) {
                    viewModel.setComment(p0.toString().trim())
                }
            }
        )
        binding.includeRowRestaurantFeedback.ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                viewModel.setRating(rating)
                // The first non-zero rating given while the sheet is collapsed expands it.
                // Measuring all children and requesting layout two levels up lets the expanded
                // height include views that were hidden. The comment field is shown again because
                // onSlide may have hidden it.
                if (rating > 0f && bottomSheetBehavior.state == STATE_COLLAPSED) {
                    bottomSheetFrame.setMeasureAllChildren(true)
                    bottomSheetFrame.parent.parent.requestLayout()
                    if (etFeedbackComment.isGone) etFeedbackComment.isVisible = true
                    bottomSheetBehavior.state = STATE_EXPANDED
                }
            }
    }

    private fun trackDismissPopup() {
        prinelioApplication.analytics().track(
            "Dismiss Rating Popup",
            buildTrackingParams(
                orderFeedbackDomain = null,
                userInfo = UserInfoProvider.getUserInfo(),
                phoneNumber = getCurrentAddressPhone(),
                restaurantName = restaurantName
            )
        )
    }

    /**
     * Unlike the dismiss event, this one carries the rating score and review text from the
     * submitted feedback.
     */
    private fun trackRatingPopup(feedback: OrderFeedbackDomain) {
        prinelioApplication.analytics().track(
            "Rating Popup",
            buildTrackingParams(
                feedback,
                UserInfoProvider.getUserInfo(),
                getCurrentAddressPhone(),
                restaurantName
            )
        )
    }

    /**
     * The dismiss event is logged only if submit is still Uninitialized after onDismissed runs, so
     * a successful submit, which also dismisses, is not counted as a dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismissed()
        withState(viewModel) { state ->
            if (state.submit is Uninitialized) {
                trackDismissPopup()
            }
        }
    }
}
