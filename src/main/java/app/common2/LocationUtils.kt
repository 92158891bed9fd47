package app.common2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * The device's position through Android's LocationManager, and its city name through Geocoder.
 * Callers check the location permission first.
 */
object LocationUtils {

    /** True when the GPS or the network location provider is switched on. */
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Hands each position (latitude, longitude) to onLocation on the main thread: the last known
     * one at once when there is one, then every update of the first enabled provider. Returns the
     * listener for stopLocationUpdates, or null when no provider is enabled.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(context: Context, onLocation: (Double, Double) -> Unit): LocationListener? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) } ?: return null
        manager.getLastKnownLocation(provider)?.let { onLocation(it.latitude, it.longitude) }
        val listener = LocationListener { onLocation(it.latitude, it.longitude) }
        manager.requestLocationUpdates(provider, 60_000L, 500f, listener, Looper.getMainLooper())
        return listener
    }

    /** Ends the updates that startLocationUpdates began for listener. */
    fun stopLocationUpdates(context: Context, listener: LocationListener?) {
        listener?.let { (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    /** The city (locality) at that position, or null when the geocoder finds none. */
    @Suppress("DEPRECATION")
    fun getCityName(context: Context, latitude: Double, longitude: Double): String? {
        return try {
            Geocoder(context).getFromLocation(latitude, longitude, 1)?.firstOrNull()?.locality
        } catch (e: Exception) {
            null
        }
    }
}
