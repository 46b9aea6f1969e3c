package support

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy

/**
 * The map that Google Play services would draw on a phone (they can't run on this host): its camera, which the user
 * drags under a screen's fixed pin, the camera listeners the app sets, the markers it places and the count of the
 * camera's moves.
 */
class DeviceMap {
    private var target = LatLng(0.0, 0.0)
    private val listeners = mutableMapOf<String, Any>()
    var moves = 0
    val map: GoogleMap

    init {
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate::class.java) { _, args -> ObjectWrapper.wrap<Any>(args.firstOrNull { it is LatLng } ?: Unit) })
        BitmapDescriptorFactory.zza(delegate(zzi::class.java) { _, _ -> ObjectWrapper.wrap(Unit) })
        map = GoogleMap(delegate(IGoogleMapDelegate::class.java) { name, args ->
            when {
                name == "getCameraPosition" -> CameraPosition(target, 15f, 0f, 0f)
                name == "getUiSettings" -> delegate(IUiSettingsDelegate::class.java) { _, _ -> null }
                name == "addMarker" -> marker((args[0] as MarkerOptions).position)
                name == "moveCamera" || name.startsWith("animateCamera") -> {
                    moves++
                    (ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper) as? LatLng)?.let { target = it }
                }
                name.startsWith("setOn") -> listeners.put(name, args[0]!!)
                else -> null
            }
        })
    }

    /** The user drags the map until the pin stands over [to]. */
    fun drag(to: LatLng) {
        target = to
        (listeners.getValue("setOnCameraMoveStartedListener") as zzv).zzb(1)
        (listeners.getValue("setOnCameraIdleListener") as zzp).zzb()
    }

    /** A marker at [at]: the app reads its position to fit the camera. */
    private fun marker(at: LatLng): zzx = delegate(zzx::class.java) { name, _ -> if (name == "zzi") at else null }

    @Suppress("UNCHECKED_CAST")
    private fun <T> delegate(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val result = answer(method.name, args ?: emptyArray())
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Float.TYPE -> 0f
                Void.TYPE -> null
                else -> result?.takeIf { method.returnType.isInstance(it) }
            }
        } as T
}
