/*
 * Parcelable fragment argument carrying an optional campaign id, defaulting to null.
 */
package com.prinelio.app.layers.presentation.features.campaignActivation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignArg(
    val campaignId: String? = null
) : Parcelable
