/*
 * Lets the user pick a point by panning a map under a pin fixed at the view's center, then returns
 * that point to the caller. onCreate requests location permission and adds the pin, and the menu
 * offers a single Done action. Done reads the camera target into lat and lon extras, sets
 * RESULT_OK and finishes.
 */
package com.prinelio.app.views.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import app.util2.PermissionHelper

/**
 * An activity that displays a map and allows the user to choose a location from the map
 */
class InputLocationMapsActivity : InputLocationMapsActivityBase() {
    companion object {
        private const val ACTION_DONE_ID = 1
    }

    /**
     * The pin is a plain ImageView centered in the RelativeLayout over the map, so it never moves
     * and always marks the camera target.
     */
    private fun addCenterPin() {
        val pinImageView = ImageView(this)
        pinImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.map_pin_vd))
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        pinImageView.layoutParams = params
        binding.layout.addView(pinImageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionHelper.getInstance()
            .requestLocationPermission(this)
        addCenterPin()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu.FIRST equals ACTION_DONE_ID (1), so any item already using that id is removed
        // before the Done item is added.
        menu.removeItem(Menu.FIRST)
        menu.add(Menu.NONE, ACTION_DONE_ID, Menu.NONE, resources.getString(R.string.action_done))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ACTION_DONE_ID) {
            // The camera target is the map point that sits under the centered pin.
            val latLng = mMap.cameraPosition.target
            val result = Intent()
            result.putExtra("lat", latLng.latitude)
            result.putExtra("lon", latLng.longitude)
            setResult(RESULT_OK, result)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 4 is handled here. A grant turns on the my-location layer, and a
        // denial leaves the map without it.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted
                mMap.setMyLocationEnabled(true)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
