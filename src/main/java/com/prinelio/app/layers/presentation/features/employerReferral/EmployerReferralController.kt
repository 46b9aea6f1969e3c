/*
 * Builds the Epoxy model list for the employer referral screen from a ReferEmployerState. The list
 * holds a header with a skip action, a description block and an input form, with a spacing model
 * between each pair. User actions go back out through the four constructor callbacks. The
 * controller keeps no state of its own, so each state passed to setData rebuilds the whole list.
 */
package com.prinelio.app.layers.presentation.features.employerReferral

import com.airbnb.epoxy.TypedEpoxyController
import com.prinelio.app.R
import com.prinelio.app.epoxy.SpacingEpoxyModel
import app.employer.EmployerReferralDescriptionModel
import app.employer.EmployerReferralFormModel
import app.employer.ScreenHeaderWithSkipModel
import app.ui.referemployer.ReferEmployerState

class EmployerReferralController(
    private val onSkipClicked: () -> Unit,
    private val onCompanyNameChange: (String) -> Unit,
    private val onHrEmailChange: (String) -> Unit,
    private val onHrMobileNumberChange: (String) -> Unit
) : TypedEpoxyController<ReferEmployerState>() {

    /**
     * Models are added in display order. Each model has a fixed string id so Epoxy can match
     * models across rebuilds.
     */
    override fun buildModels(state: ReferEmployerState) {
        ScreenHeaderWithSkipModel().apply {
            id("employerReferralHeader")
            setScreenHeader(state.screenHeader)
            // The qualified this points to the controller's callback, because inside apply a plain
            // this is the model.
            setOnSkipClicked(this@EmployerReferralController.onSkipClicked)
        }.addTo(this)

        SpacingEpoxyModel().apply {
            id("spacingHeaderDescription")
            heightRes(R.dimen.spacing_3x)
        }.addTo(this)

        EmployerReferralDescriptionModel().apply {
            id("employerReferralDescription")
            setTitle(state.title)
            setDescription(state.description)
            setImageUrl(state.imageUrl)
        }.addTo(this)

        SpacingEpoxyModel().apply {
            id("spacingDescriptionForm")
            heightRes(R.dimen.spacing_2x)
        }.addTo(this)

        EmployerReferralFormModel().apply {
            id("employerReferralForm")
            // The error flags and the company name length limits come from state unchanged, and
            // this controller does no validation itself.
            setShowCompanyNameError(state.showCompanyNameError)
            setShowHrEmailError(state.showHrEmailError)
            setShowHrMobileNumberError(state.showHrMobileNumberError)
            setCompanyNameMinCharacters(state.companyNameMinCharacters)
            setCompanyNameMaxCharacters(state.companyNameMaxCharacters)
            setOnCompanyNameChangedListener(this@EmployerReferralController.onCompanyNameChange)
            setOnHrEmailChangedListener(this@EmployerReferralController.onHrEmailChange)
            setOnHrMobileChangedListener(this@EmployerReferralController.onHrMobileNumberChange)
        }.addTo(this)
    }
}
