/*
 * This activity hosts a map fragment and a location search fragment. It gets two activity-scoped
 * Mavericks view models and shows a progress overlay while LocationState's showloader succeeds
 * with true. When a child activity started with request code 1 returns a city, area and zone, it
 * saves them through ChangeLocationViewModel after a delay and closes.
 */
package com.prinelio.app.changeLocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.AddressSearchPlacesBinding
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.prinelio.app.R
import com.prinelio.app.layers.presentation.features.locationv2.LocationState
import com.prinelio.app.layers.presentation.features.locationv2.LocationViewModel
import com.prinelio.datasource.local.model.Area
import com.prinelio.datasource.local.model.City
import com.prinelio.datasource.local.model.Zone
import app.map.MapFragment
import app.util2.replaceFragment
import timber.log.Timber
import java.util.Timer
import kotlin.concurrent.schedule

class SearchAddressPlacesActivity : SearchAddressPlacesBaseActivity(), MavericksView {

    companion object {
        /**
         * onCreate reads the source value back from the SOURCE extra. The caller receives this
         * activity's result under request code 1.
         */
        fun start(activity: Activity, source: Int) {
            val intent = Intent(activity, SearchAddressPlacesActivity::class.java)
            intent.putExtra("SOURCE", source)
            activity.startActivityForResult(intent, 1)
        }
    }

    /**
     * Both view models take the optional "mavericks:arg" extra as their initial argument and are
     * keyed by their class name within this activity.
     */
    private val searchViewModel: ChangeLocationViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            ChangeLocationViewModel::class.java,
            SearchLocationState::class.java,
            ActivityViewModelContext(
                this,
                intent.extras?.get("mavericks:arg")
            ),
            ChangeLocationViewModel::class.java.name,
            false
        )
    }

    private val locationViewModel: LocationViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(
            LocationViewModel::class.java,
            LocationState::class.java,
            ActivityViewModelContext(
                this,
                intent.extras?.get("mavericks:arg")
            ),
            LocationViewModel::class.java.name,
            false
        )
    }

    private lateinit var binding: AddressSearchPlacesBinding
    private var source: Int = 0

    override fun invalidate() {
    }

    /**
     * Only onSuccess is handled, so the overlay stays as it is while the value is loading or
     * failed. This must run after binding is assigned in onCreate.
     */
    private fun asyncSubToShowLoaderState() =
        locationViewModel.onAsync(LocationState::showloader, onSuccess = { showLoader ->
            binding.progressLayout.visibility =
                if (showLoader) View.VISIBLE else View.GONE
        })

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Timber.d("Location callback from on activity result")
            val intent = data
            if (intent != null) {
                // Each extra is force-unwrapped, so a result missing city, area or zone throws
                // NullPointerException.
                val city = intent.getParcelableExtra<City>("city")!!
                val area = intent.getParcelableExtra<Area>("area")!!
                val zone = intent.getParcelableExtra<Zone>("zone")!!

                // The save runs on a Timer thread 500 ms later. By then finish() below has already
                // run, so saving never delays closing the screen.
                Timer("Delay for saving", false).schedule(500) {
                    searchViewModel.saveLocation(city, area, zone, 0.0, 0.0)
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddressSearchPlacesBinding.inflate(layoutInflater)
        val view = binding.root
        if (intent != null) {
            // Without a SOURCE extra, source becomes 7 rather than the field's initial 0.
            source = intent.getIntExtra("SOURCE", 7)
        }
        setContentView(view)
        // Fragments are added only on first creation. After recreation the fragment manager
        // restores them, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.replaceFragment(
                MapFragment.newInstance(),
                false,
                R.id.mapLayout
            )

            supportFragmentManager.replaceFragment(
                SearchLocationFragment.newInstance(source),
                true,
                R.id.container
            )
        }

        asyncSubToShowLoaderState()
    }
}
