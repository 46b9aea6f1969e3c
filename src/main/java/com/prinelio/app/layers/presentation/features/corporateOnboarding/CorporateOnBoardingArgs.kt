/*
 * Carries the launch values into the fragment as its Mavericks argument, parcelled inside the
 * arguments bundle.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CorporateOnBoardingArgs(
    val campaignWalletAmount: Double?,
    val hrVerified: Boolean,
    val companyName: String?
) : Parcelable
