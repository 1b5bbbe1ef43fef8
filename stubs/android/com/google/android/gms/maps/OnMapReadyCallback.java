// Stand-in for the Google Maps SDK (served, but every call needs Google Play services and its map
// renderer, which no machine here has). Keeps the state the app sets; draws no map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
