// Stand-in for the Google Maps SDK (needs Google Play services, absent here): keeps what the app
// sets on a marker; its info window is built through the map's adapter, as the renderer would.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean infoWindowShown;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Does nothing here; the SDK turns the icon.
     */
    public void setRotation(float rotation) {
    }

    /**
     * Ignored, as are the options' anchor and zIndex.
     */
    public void setAnchor(float u, float v) {
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindow = map.infoWindowFor(this);
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindow = null;
        infoWindowShown = false;
    }

    /** The view the open info window shows, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    public void remove() {
        map.removed(this);
    }
}
