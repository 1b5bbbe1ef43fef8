package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Position
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import kotlin.jvm.internal.Ref

/**
 * Runs when a camera animation ends: optionally recenters on pox, refreshes an open info window,
 * then animates to the position in data.
 */
class HomeActivityRutasActualizaPosicionCallback(
    private val seguir: Boolean,
    private val outer: HomeActivityRutas,
    private val pox: LatLng,
    private val marker: Ref.ObjectRef<Marker?>,
    private val data: Position
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        if (seguir){
            outer.mMap!!.moveCamera(CameraUpdateFactory.newLatLng(pox))
        }
        // Calling showInfoWindow again only when the window is already open redraws it without
        // opening a closed one.
        if ((marker.element?.isInfoWindowShown == true)){
            marker.element!!.showInfoWindow()
        }
        val nuevaPosicion = LatLng(data.latitude, data.longitude)
        val cameraUpdate = CameraUpdateFactory.newLatLng(nuevaPosicion)
        outer.mMap!!.animateCamera(cameraUpdate)
    }

    override fun onCancel() {
    }

}
