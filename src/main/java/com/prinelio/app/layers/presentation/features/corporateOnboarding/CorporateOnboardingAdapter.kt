/*
 * Renders onboarding screens as RecyclerView items, each with an image, title, description and
 * skip button. submitScreens fills the list, each view holder binds one screen, and a skip tap
 * reports that screen's position through the constructor callback.
 */
package com.prinelio.app.layers.presentation.features.corporateOnboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OnboardingScreenBinding
import app.util2.loadImage
import app.prefs.PhotoUrl

class CorporateOnboardingAdapter(
    private val onSkipClicked: (pos: Int) -> Unit
) : RecyclerView.Adapter<CorporateOnboardingAdapter.ScreenViewHolder>() {

    private lateinit var binding: OnboardingScreenBinding
    /**
     * Backing list for every position; only submitScreens changes it, and getItemCount reads its
     * size.
     */
    private val onBoardingScreens = mutableListOf<OnBoardingScreen>()

    override fun onBindViewHolder(holder: ScreenViewHolder, position: Int) {
        holder.bind(screen = onBoardingScreens[position], position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenViewHolder {
        binding =
            OnboardingScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScreenViewHolder(binding = binding)
    }

    fun submitScreens(newOnBoardingScreens: List<OnBoardingScreen>) {
        onBoardingScreens.clear()
        onBoardingScreens.addAll(newOnBoardingScreens)
        // The whole list is redrawn, so each holder checks again whether it is now the last screen
        // and shows or hides its skip button.
        notifyDataSetChanged()
    }

    override fun getItemCount() = onBoardingScreens.size

    inner class ScreenViewHolder(
        private val binding: OnboardingScreenBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(screen: OnBoardingScreen, position: Int) {
            binding.apply {
                // The last screen has no skip button
                if (itemCount == position + 1)
                    btnSkip.visibility = View.GONE
                else
                    btnSkip.visibility = View.VISIBLE
                ivOnBoarding.loadImage(
                    imageUrl = PhotoUrl.buildUrl(
                        screen.imageUrl
                    )
                )
                // The listener captures the position given at bind time, and that is the value the
                // callback receives.
                btnSkip.setOnClickListener { onSkipClicked(position) }
                tvTitle.text = screen.title
                tvSubTitle.text = screen.description
            }
        }

    }
}
