/*
 * Holds one immutable set of named readings as a data class, so equals, hashCode, copy and
 * toString cover all twenty properties.
 */
package com.apps.smartrafik.Home.Modelo

data class Attributes2(
    val battery: Double,
    val distance: Double,
    val event: Double,
    val hdop: Double,
    val hours: Double,
    val ignition: Boolean,
    val in1: Boolean,
    val in2: Boolean,
    val io11: Double,
    val io14: Double,
    val io68: Double,
    val io69: Double,
    val motion: Boolean,
    val operator: Double,
    val out1: Boolean,
    val pdop: Double,
    val priority: Double,
    val rssi: Double,
    val sat: Double,
    val totalDistance: Double
)
