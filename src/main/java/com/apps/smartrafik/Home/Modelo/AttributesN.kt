/*
 * Holds the same readings as Attributes2 plus fuelConsumption in an immutable data class, but
 * types event, hours, operator, priority, rssi, sat and the io fields as Int or Long instead of
 * Double.
 */
package com.apps.smartrafik.Home.Modelo

data class AttributesN(
    val battery: Double,
    val distance: Double,
    val event: Int,
    val fuelConsumption: Double,
    val hdop: Double,
    val hours: Long,
    val ignition: Boolean,
    val in1: Boolean,
    val in2: Boolean,
    val io11: Long,
    val io14: Int,
    val io68: Int,
    val io69: Int,
    val motion: Boolean,
    val operator: Int,
    val out1: Boolean,
    val pdop: Double,
    val priority: Int,
    val rssi: Int,
    val sat: Int,
    val totalDistance: Double
)
