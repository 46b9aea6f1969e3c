/*
 * Shows one location from the launching intent as a marker on a Google map and offers directions
 * to it. start puts lat, lon and markerTitle into the intent, and onCreate reads them and asks the
 * layout's SupportMapFragment for the map. onMapReady then hands the map to setupMap, which adds
 * the marker at zoom 15 and enables the map controls. The Directions menu item passes the same
 * coordinates to MapsHelper.openDirections.
 */
package com.prinelio.app.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import com.prinelio.app.R
import com.google.android.gms.maps.SupportMapFragment
import app.ui.binding.MapsActivityBinding
import app.util2.MapsHelper
import app.util2.PermissionHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

open class MapsActivity : MapsActivityBase<MapsActivityBinding>(), OnMapReadyCallback {
    override val bindingInflater: (LayoutInflater) -> MapsActivityBinding = MapsActivityBinding::inflate

    /**
     * Set in setupMap once the map is ready; reading it before onMapReady throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMap: GoogleMap
    private var latitude = 0.0
    private var longitude = 0.0
    private var markerTitle: String? = null

    private val activity: MapsActivity = this

    override fun onMapReady(googleMap: GoogleMap) {
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        this.mMap = googleMap;
        MapsHelper.showLocationMarker(googleMap, latitude, longitude, markerTitle, 15f)
        googleMap.uiSettings.setZoomControlsEnabled(true)
        // The my-location layer is enabled only when location permission is already held, because
        // the map call throws SecurityException without it.
        if (PermissionHelper.getInstance().hasLocationPermission(this)) {
            googleMap.setMyLocationEnabled(true)
        }
        mMap.uiSettings.setMapToolbarEnabled(true)
        mMap.uiSettings.setMyLocationButtonEnabled(true)
    }

    private fun showLocationPreview() {
        MapsHelper.openDirections(activity, latitude, longitude)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureToolbar(
            binding.toolbarBinding.toolbar,
            navigationEnabled = true,
            navigationIcon = -1,
            title = getString(R.string.title_activity_maps)
        )

        // Missing extras fall back to 0.0, which puts the marker at latitude 0, longitude 0;
        // markerTitle may be null.
        latitude = intent.getDoubleExtra("lat", 0.0)
        longitude = intent.getDoubleExtra("lon", 0.0)
        markerTitle = intent.getStringExtra("markerTitle")
        // The layout must hold a SupportMapFragment with id map, or this cast throws.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(
            Menu.NONE,
            ACTION_DIRECTIONS_ID,
            Menu.NONE,
            resources.getString(R.string.action_directions)
        )

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ACTION_DIRECTIONS_ID) {
            showLocationPreview()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up navigation behaves exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private const val ACTION_DIRECTIONS_ID = 1

        @JvmStatic
        fun start(context: Context, latitude: Double, longitude: Double, markerTitle: String) {
            val intent = Intent(context, MapsActivity::class.java)
            intent.putExtra("lat", latitude)
            intent.putExtra("lon", longitude)
            intent.putExtra("markerTitle", markerTitle)
            context.startActivity(intent)
        }
    }
}
