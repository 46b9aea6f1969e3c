/*
 * Hosts the restaurant filter screen. start packs the feed query, title, source and user data into
 * a parcelable args object under the "RestaurantsFilter" extra. onCreate reads that object back
 * and adds the fragment built from it into the container layout inflated through
 * getBindingInflater.
 */
package com.prinelio.app.layers.presentation.features.restaurantsFilter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.prinelio.app.layers.presentation.features.delivery.UserData2
import com.prinelio.presentation.delivery.feedv2.model.FeedQueryUi
import app.ui.binding.ActivityContainerBinding
import util.ext.addFragment

class RestaurantsFilterActivity :
    RestaurantsFilterBaseActivity<ActivityContainerBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityContainerBinding =
        ActivityContainerBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one written in start. If the extra is missing, args is null and
        // no fragment is added, so the container stays empty.
        val args: RestaurantsFilterArgs? = intent.getParcelableExtra("RestaurantsFilter")
        args?.let {
            addFragment(
                RestaurantsFilterFragment.newInstance(it),
                binding.fragmentContainer.id
            )
        }
    }

    companion object {
        /**
         * Only screenTitle is required, and the nullable values travel as they are inside the
         * args.
         */
        fun start(
            context: Context,
            feedQueryUi: FeedQueryUi?,
            screenTitle: String,
            screenSource: String?,
            userData: UserData2?
        ) {
            context.startActivity(
                Intent(context, RestaurantsFilterActivity::class.java)
                    .apply {
                        putExtra("RestaurantsFilter",
                            RestaurantsFilterArgs(
                                feedQueryUi,
                                screenTitle,
                                screenSource,
                                userData
                            ))
                    }
            )
        }
    }
}
