/*
 * Holds gps_device_id, id, name and unique_id; equality compares all four values.
 */
package com.apps.smartrafik.Home.Modelo

data class Unidad(
    val gps_device_id: Int,
    val id: Int,
    val name: String,
    val unique_id: String
)
