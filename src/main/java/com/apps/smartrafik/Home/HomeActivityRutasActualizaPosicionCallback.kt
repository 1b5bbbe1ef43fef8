/*
 * Camera animation callback for HomeActivityRutas. When the earlier move finishes, it snaps to pox
 * if seguir is set, redraws the marker's open info window, then animates to the new position in
 * data.
 */
package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Position
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class HomeActivityRutasActualizaPosicionCallback(
    private val seguir: Boolean,
    private val activity: HomeActivityRutas,
    private val pox: LatLng,
    private val marker: Marker?,
    private val data: Position
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        if (seguir){
            activity.mMap.moveCamera(CameraUpdateFactory.newLatLng(pox))
        }
        if ((marker?.isInfoWindowShown == true)){
            marker.showInfoWindow()
        }
        // This animateCamera call has no callback, so the chain ends here; onCancel does nothing,
        // so a cancelled animation skips all these steps.
        val nuevaPosicion = LatLng(data.latitude, data.longitude)
        val cameraUpdate = CameraUpdateFactory.newLatLng(nuevaPosicion)
        activity.mMap.animateCamera(cameraUpdate)
    }

    override fun onCancel() {
    }

}
