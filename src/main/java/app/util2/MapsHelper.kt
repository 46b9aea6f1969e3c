/*
 * Provides Google Maps helpers. It opens turn-by-turn directions through a maps view intent,
 * places and frames a marker on a GoogleMap, and parses a GeoJSON polygon into LatLng points.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray
import org.json.JSONObject

object MapsHelper {
    @JvmStatic
    fun openDirections(context: Context, lat: Double, lng: Double) {
        // When a last known location is available, it becomes the start point. Otherwise the URL
        // carries only the destination.
        val lastLoc = LocationHelper.getLastLocation(false, context)
        if (lastLoc != null) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "http://maps.google.com/maps?saddr=" + lastLoc.latitude + "," + lastLoc.longitude +
                            "&daddr=" + lat + "," + lng
                )
            )
            // No new-task flag is added, so the context passed in must be an Activity.
            context.startActivity(intent)
        } else {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$lat,$lng"))
            context.startActivity(intent)
        }
    }

    /**
     * The marker and the instant camera jump happen only when a title is given. The animated zoom
     * runs in every case, and map must be non-null by then.
     */
    @JvmStatic
    fun showLocationMarker(
        map: GoogleMap?,
        lat: Double,
        lng: Double,
        title: String?,
        zoom: Float
    ) {
        val latlng = LatLng(lat, lng)
        if (title != null) {
            map?.addMarker(
                MarkerOptions().position(latlng)
                    .title(title)
            )
            map?.moveCamera(CameraUpdateFactory.newLatLng(latlng))
        }
        val update = CameraUpdateFactory.newLatLngZoom(latlng, zoom)
        map!!.animateCamera(update)
    }

    /**
     * Takes only the first ring of a GeoJSON Polygon and swaps each [lng, lat] position. For
     * example, [[[46.7, 24.6]]] gives one LatLng(24.6, 46.7). Malformed JSON throws JSONException.
     */
    fun parsePolygon(polygon: String): List<LatLng> {
        val list: MutableList<LatLng> = ArrayList()
        val geoJson = JSONObject(polygon)
        val coordinatesArray = geoJson.getJSONArray("coordinates")

        // Get the first element of the "coordinates" array
        val coordinates = coordinatesArray[0] as JSONArray

        for (i in 0 until coordinates.length()) {
            list.add(
                LatLng(
                    coordinates.getJSONArray(i).getDouble(1),
                    coordinates.getJSONArray(i).getDouble(0)
                )
            )
        }
        return list
    }
}
