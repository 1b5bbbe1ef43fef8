/*
 * Holds one position reading: coordinates, altitude, speed, course and accuracy as Doubles, with
 * the device, fix and server times kept as strings.
 */
package com.apps.smartrafik.Home.Modelo

/**
 * Item_Position is an ArrayList of these records.
 */
data class Item_PositionItem(
    val accuracy: Double,
    val altitude: Double,
    val attributes: Attributes2,
    val course: Double,
    val deviceId: Double,
    val deviceTime: String,
    val fixTime: String,
    val id: Double,
    val latitude: Double,
    val longitude: Double,
    val outdated: Boolean,
    val protocol: String,
    val serverTime: String,
    val speed: Double,
    val valid: Boolean
)
