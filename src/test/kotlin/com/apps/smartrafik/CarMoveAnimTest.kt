/*
 * Checks LinearFixed interpolation between two positions, including a pair that straddles the
 * 180th meridian.
 */
package com.apps.smartrafik

import com.apps.smartrafik.Components.CarMoveAnim
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

/** The straight-line interpolation that moves a unit's markers on live updates. */
class CarMoveAnimTest {
    private val interpolator = CarMoveAnim.LatLngInterpolatorNew.LinearFixed()

    @Test
    fun interpolatesLinearlyAndTakesTheShortWayAcrossTheAntimeridian() {
        // Halfway from 10,-100 to 20,-90 is 15,-95 on both axes.
        assertEquals(LatLng(15.0, -95.0), interpolator.interpolate(0.5f, LatLng(10.0, -100.0), LatLng(20.0, -90.0)))
        // From longitude 170 to -170 the short way is 20 degrees east, so halfway lands on 180 and
        // not on 0.
        val crossing = interpolator.interpolate(0.5f, LatLng(0.0, 170.0), LatLng(0.0, -170.0))
        assertEquals(180.0, crossing.longitude, 1e-9)
    }
}
