package com.apps.smartrafik.Authentication.Modelo

/**
 * Account data returned by a successful login. Latitude, longitude and zoom are Double, since the
 * server may send fractional values for them.
 */
data class ItemUser(
    val administrator: Boolean,
    val attributes: Attributes,
    val coordinateFormat: String,
    val deviceLimit: Int,
    val deviceReadonly: Boolean,
    val disabled: Boolean,
    val email: String,
    val expirationTime: String,
    val fixedEmail: Boolean,
    val id: Int,
    val latitude: Double,
    val limitCommands: Boolean,
    val longitude: Double,
    val map: String,
    val name: String,
    val password: String,
    val phone: String,
    val poiLayer: String,
    val readonly: Boolean,
    val userLimit: Int,
    val zoom: Double
)
