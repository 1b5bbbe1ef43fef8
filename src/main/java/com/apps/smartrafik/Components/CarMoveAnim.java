/*
 * Animates three map markers together from the car marker's current position to a target position,
 * over at least three seconds. On each frame it blends latitude and longitude linearly and points
 * the arrow marker along the start-to-end bearing. The running animator is kept in one static
 * field, so each call replaces that reference and endcarAnimation only reaches the latest
 * animation. The optional callback runs when the animation ends, including when it is ended early.
 */
package com.apps.smartrafik.Components;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class CarMoveAnim {
    public static ValueAnimator valueAnimator;

    public static void startcarAnimation(Marker telcarMarker, Marker telarrowcarMarker, Marker telTextoMarker, GoogleMap googlemap,
                                         LatLng startPosition2, LatLng endPosition, int delay, GoogleMap.CancelableCallback finishListener) {
        valueAnimator = ValueAnimator.ofFloat(0, 1f);

        Marker carMarker = telcarMarker;
        Marker otherCarMarker = telarrowcarMarker;

        // Any delay below 3000 ms, including zero or negative, is raised to 3000; e.g. 1500
        // becomes 3000, while 5000 stays 5000.
        if(delay==0 || delay<3000) delay=3000;

        System.out.println("start car animation "+carMarker.getPosition()+" other "+otherCarMarker.getPosition());

        // The start is read from the car marker's current position, not from the startPosition2
        // argument, so a new move continues from wherever the marker is now.
        final LatLng startPosition = carMarker.getPosition();

        valueAnimator.setDuration(delay);
        final LatLngInterpolatorNew latLngInterpolator = new LatLngInterpolatorNew.LinearFixed();
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator1) {
                // The fraction runs from 0 to 1, and with the linear interpolator it grows evenly
                // with elapsed time.
                float v = valueAnimator1.getAnimatedFraction();
                LatLng newPos = latLngInterpolator.interpolate(v, startPosition, endPosition);

                otherCarMarker.setPosition(newPos);
                carMarker.setPosition(newPos);
                telTextoMarker.setPosition(newPos);

                // The anchors centre each icon on the shared position. The rotation below uses
                // only the fixed start and end points, so it has the same value on every frame.
                carMarker.setAnchor(0.5f, 0.5f);

                // Update rotation
                otherCarMarker.setRotation((float) bearingBetweenLocations(startPosition, endPosition));
                otherCarMarker.setAnchor(0.5f, 0.5f);

                telTextoMarker.setAnchor(0.5f, 0.5f);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Log.e("", "start");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Log.e("", "end");
                // onFinish runs on a natural finish and also when endcarAnimation forces the end.
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Log.e("", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.e("", "repeat");
            }
        });

        valueAnimator.start();

    }

    public static void endcarAnimation(){
        // end() jumps to the final frame, which places the markers at the end position and fires
        // onAnimationEnd.
        if(valueAnimator!=null) valueAnimator.end();
    }
    public interface LatLngInterpolatorNew {

        LatLng interpolate(float fraction, LatLng a, LatLng b);

        class LinearFixed implements LatLngInterpolatorNew {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                // Latitude is a plain linear blend; e.g. fraction 0.5 from 10 to 20 gives 15.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // e.g. from 170 to -170 the delta is -340, which becomes 20, so at fraction
                    // 0.5 the longitude is 180 instead of 0.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }


    private static float computeRotation(float fraction, float start, float end) {
        float normalizeEnd = end - start; // rotate start to 0
        float normalizedEndAbs = (normalizeEnd + 360) % 360;

        float direction = (normalizedEndAbs > 180) ? -1 : 1; // -1 = anticlockwise, 1 = clockwise
        float rotation;
        if (direction > 0) {
            rotation = normalizedEndAbs;
        } else {
            rotation = normalizedEndAbs - 360;
        }

        float result = fraction * rotation + start;
        return (result + 360) % 360;
    }

    /**
     * Returns the initial great-circle bearing in degrees clockwise from north; e.g. a point due
     * east on the equator gives y = sin(dLon) and x = 0, so the result is 90.
     */
    private static double bearingBetweenLocations(LatLng latLng1,LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // Adding 360 and then taking mod 360 maps the -180..180 output of atan2 into 0..360; e.g.
        // -90 becomes 270.
        brng = (brng + 360) % 360;

        return brng;
    }
}
