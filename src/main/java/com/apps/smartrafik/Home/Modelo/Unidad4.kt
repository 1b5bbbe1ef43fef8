/*
 * Same fields as Unidad in a separate type, so they never compare equal.
 */
package com.apps.smartrafik.Home.Modelo

data class Unidad4(
    val gps_device_id: Int,
    val id: Int,
    val name: String,
    val unique_id: String
)
