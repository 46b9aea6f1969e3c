/*
 * Shows a map in a child SupportMapFragment, first centred on fixed coordinates with the pin image
 * hidden, and lets the parent place a marker later. onViewCreated requests the map asynchronously;
 * onMapReady stores it, turns off the toolbar, hides the pin and moves the camera; showPinAt then
 * reveals the pin and passes the marker work to MapsHelper.
 */
package com.prinelio.app.layers.presentation.features.companyregistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.mvrx.MavericksView
import com.prinelio.app.R
import app.ui.binding.MapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.util2.LocationHelper
import app.util2.MapsHelper

class CompanyMapFragment : BindingFragment<MapBinding>(), OnMapReadyCallback, MavericksView {
    private lateinit var imgMapPin: ImageView
    /**
     * Null until onMapReady runs; a showPinAt call before then passes null on to MapsHelper.
     */
    private var googleMap: GoogleMap? = null
    private val defaultLocation = LatLng(30.04655701260687, 31.23563283114284)
    /**
     * defaultZoom is the marker zoom in showPinAt, while pinZoom is the zoom for the first camera
     * position.
     */
    private val defaultZoom = 15f
    private val pinZoom = 13f
    private val mapHelper by lazy { LocationHelper() }

    override fun invalidate() {
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MapBinding =
        MapBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // imgMapPin is lateinit, so a showPinAt call before this assignment throws.
        imgMapPin = view.requireViewById(R.id.imgMapPin)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        this.googleMap = googleMap

        googleMap.apply {
            uiSettings.isMapToolbarEnabled = false
        }
        imgMapPin.visibility = View.GONE
        moveCameraToDefault()
    }



    private fun moveCameraToDefault() {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, pinZoom))
    }
    fun showPinAt(lat: Double, lng: Double) {
        imgMapPin.visibility = View.VISIBLE
        MapsHelper.showLocationMarker(googleMap, lat, lng, null, defaultZoom)
    }
}
