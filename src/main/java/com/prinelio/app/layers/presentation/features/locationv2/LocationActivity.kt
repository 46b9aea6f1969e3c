/*
 * Hosts the location flows: on first creation it puts a map fragment in the map container and a
 * flow fragment, chosen by the "reason" extra, in the main container. The three companion
 * launchers fill the extras that onCreate reads back: address, reason and, for editing, edit_mode.
 * Each launcher uses its own request code, so the caller's result handler can tell the flows
 * apart.
 */
package com.prinelio.app.layers.presentation.features.locationv2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.address.edit.EditAddressFragment
import app.map.MapFragment
import app.placeorder.PlaceOrderFragment
import app.util2.replaceFragment
import addaddress.AddAddressLocationFragment
import com.prinelio.app.R
import com.prinelio.datasource.local.model.UserAddress
import com.google.android.gms.maps.model.LatLng

class LocationActivity : LocationBaseActivity() {

    override fun onBackPressed() {
        // A count of 0 or 1 finishes the activity instead of popping; e.g. with 2 entries back
        // pops to 1, and the next back press closes the activity.
        when (supportFragmentManager.backStackEntryCount) {
            0, 1 -> finish()
            else -> supportFragmentManager.popBackStack()
        }
    }

    companion object {

        fun startPlaceOrderPinError(
            fragment: Fragment,
            userAddress: UserAddress
        ) {
            // Starting from the fragment sends the result back to that fragment rather than its
            // host activity. No edit_mode is set, so the map opens without the address's
            // coordinates.
            val intent = Intent(fragment.requireContext(), LocationActivity::class.java).apply {
                putExtra("address", userAddress)
                putExtra("reason", "PLACE_ORDER_PIN_ERROR")
            }
            fragment.startActivityForResult(intent, 17)
        }

        @JvmStatic
        fun startAddAddress(activity: Activity) {
            val intent = Intent(activity, LocationActivity::class.java).apply {
                putExtra("reason", "ADD_ADDRESS")
            }
            activity.startActivityForResult(intent, 18)
        }

        @JvmStatic
        fun startEditAddress(activity: Activity, userAddress: UserAddress) {
            val intent = Intent(activity, LocationActivity::class.java).apply {
                putExtra("reason", "EDIT_ADDRESS")
                putExtra("address", userAddress)
                // edit_mode is what lets onCreate centre the map on the address's saved latitude
                // and longitude when both are present.
                putExtra("edit_mode", true)
            }
            activity.startActivityForResult(intent, 19)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        // This runs only on first creation; after a configuration change the fragment manager
        // restores the existing fragments, so they are not built again.
        if (savedInstanceState == null) {
            val userAddress = intent.extras?.getParcelable<UserAddress>("address")
            // Missing extras and a missing flag both give false.
            val editMode = intent.extras?.getBoolean("edit_mode", false) ?: false
            
            // In edit mode the map opens at the saved address's coordinates
            val coordinates = if (editMode && userAddress?.latitude != null && userAddress.longitude != null) {
                // The !! operators rely on the condition just above, which checked both values for
                // null.
                LatLng(userAddress.latitude!!, userAddress.longitude!!)
            } else {
                null
            }
            
            val mapFragment = MapFragment.newInstance(coordinates)
            supportFragmentManager.replaceFragment(mapFragment, false, R.id.mapLayout)
            // A missing reason skips this block, and an unknown one reaches the empty else, so
            // only the map is shown in both cases.
            intent.extras?.getString("reason")?.let {
                when (it) {
                    "PLACE_ORDER_PIN_ERROR" -> {
                        // The place-order and edit flows both need an address, and without one the
                        // activity throws instead of opening an empty flow.
                        userAddress?.let {
                            supportFragmentManager.replaceFragment(
                                PlaceOrderFragment.newInstance(it),
                                false,
                                R.id.container
                            )
                        } ?: throw IllegalArgumentException("cannot open without address")
                    }
                    "ADD_ADDRESS" -> {
                        // Adding an address needs no existing address, so this fragment is created
                        // without arguments.
                        supportFragmentManager.replaceFragment(
                            AddAddressLocationFragment(),
                            true,
                            R.id.container
                        )
                    }
                    "EDIT_ADDRESS" -> {
                        userAddress?.let {
                            supportFragmentManager.replaceFragment(
                                EditAddressFragment.newInstance(it),
                                true,
                                R.id.container
                            )
                        } ?: throw IllegalArgumentException("cannot open without address")
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
