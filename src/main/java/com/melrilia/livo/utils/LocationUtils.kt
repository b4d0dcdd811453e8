package com.melrilia.livo.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import com.melrilia.livo.R
import com.melrilia.livo.lib.utils.ThreadUtils
import java.util.Locale

/**
 * The device's location for the profile and the home screen: permission and provider checks, the
 * settings prompt, and one fix (the last known one, else a fresh one).
 */
object LocationUtils {

    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    fun isGpsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Asks the user to allow location (the app's settings) or, with permission granted, to turn
     * location on (the location settings).
     */
    fun showLocationDialog(activity: Activity) {
        if (activity.isFinishing) return
        val intent = if (hasLocationPermission(activity)) {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        AlertDialog.Builder(activity)
            .setMessage(R.string.location_settings_tip)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.startActivity(intent) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * onStart runs when the lookup begins, onResult with the fix (null when none comes). Without
     * permission or with location off, onFail runs, after the settings prompt when showDialog.
     */
    fun requestLocation(
        activity: Activity,
        onStart: () -> Unit,
        onFail: () -> Unit,
        onResult: (Location?) -> Unit,
        showDialog: Boolean
    ) {
        if (!hasLocationPermission(activity) || !isGpsEnabled(activity)) {
            if (showDialog) showLocationDialog(activity)
            onFail()
            return
        }
        onStart()
        currentLocation(activity, onResult)
    }

    /**
     * onLocated gets latitude, longitude, country code and city of the fix; onCity the city's
     * name once the geocoder finds one. Without permission, with location off or with no fix,
     * onFail runs (after the settings prompt when showDialog, for the first two).
     */
    fun requestLocation(
        activity: Activity,
        onLocated: (Double, Double, String?, String?) -> Unit,
        onFail: () -> Unit,
        onCity: (String) -> Unit,
        showDialog: Boolean
    ) {
        requestLocation(activity, {}, onFail, { location ->
            if (location == null) {
                onFail()
                return@requestLocation
            }
            ThreadUtils.runAsync {
                val address = try {
                    @Suppress("DEPRECATION")
                    Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
                } catch (e: Exception) {
                    null
                }
                ThreadUtils.post {
                    onLocated(location.latitude, location.longitude, address?.countryCode, address?.locality)
                    address?.locality?.let(onCity)
                }
            }
        }, showDialog)
    }

    @SuppressLint("MissingPermission")
    private fun currentLocation(context: Context, onResult: (Location?) -> Unit) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            onResult(last)
            return
        }
        val provider = if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) LocationManager.NETWORK_PROVIDER else LocationManager.GPS_PROVIDER
        LocationManagerCompat.getCurrentLocation(
            manager, provider, null as android.os.CancellationSignal?, ContextCompat.getMainExecutor(context),
            Consumer<Location?> { onResult(it) }
        )
    }
}
