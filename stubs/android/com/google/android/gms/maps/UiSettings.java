// Stand-in for the Google Maps SDK (needs Google Play services, absent here). Keeps the setting.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean rotateGesturesEnabled = true;

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
