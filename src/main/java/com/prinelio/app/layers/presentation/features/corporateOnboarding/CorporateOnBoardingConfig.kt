/*
 * Moshi model whose corpOnboardingScreens list defaults to empty when the JSON omits it.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import com.squareup.moshi.Json

data class CorporateOnBoardingConfig(
    @Json(name = "corpOnboardingScreens")
    val onBoardingScreens: List<OnBoardingScreen> = emptyList()
)
