// Stand-in for the Google Maps SDK (served, but every call needs Google Play services and its map
// renderer, which no machine here has). Keeps the state the app sets; draws no map.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : update.bounds.getCenter();
        float zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
    }

    /** No frames are drawn, so an animation lands at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    // What the stand-in shows instead of drawing: the markers and lines on the map, and a tap on it.

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void simulateClick(LatLng point) {
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    /** The info window's view, built the way the renderer builds it: the adapter's, if any. */
    public View infoWindowFor(Marker marker) {
        // No adapter, or both methods giving null, yields null here; the Maps SDK then draws its
        // default title-and-snippet window.
        if (infoWindowAdapter == null) return null;
        View view = infoWindowAdapter.getInfoWindow(marker);
        return view != null ? view : infoWindowAdapter.getInfoContents(marker);
    }

    /** Called by Marker and Polyline when they are removed. */
    public void removed(Object shape) {
        markers.remove(shape);
        polylines.remove(shape);
    }
}
