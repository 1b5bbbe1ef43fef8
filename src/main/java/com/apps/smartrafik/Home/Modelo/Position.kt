/*
 * Immutable record of one reported device position: coordinates, altitude, speed, course and
 * accuracy as doubles, the three timestamps as plain strings, and validity and outdated flags.
 */
package com.apps.smartrafik.Home.Modelo

data class Position(
    val accuracy: Double,
    val address: Any,
    val altitude: Double,
    val attributes: AttributesN,
    val course: Double,
    val deviceId: Int,
    val deviceTime: String,
    val fixTime: String,
    val geofenceIds: Any,
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val network: Any,
    val outdated: Boolean,
    val protocol: String,
    val serverTime: String,
    val speed: Double,
    val valid: Boolean
)
