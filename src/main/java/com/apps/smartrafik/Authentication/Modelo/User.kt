/*
 * User record held inside ItemUserRutas; email_verified_at is typed Any?, so it may be null.
 */
package com.apps.smartrafik.Authentication.Modelo

data class User(
    val id: Int,
    val role_id : Int,
    val cliente_id : Int,
    val name: String,
    val email: String,
    val email_verified_at: Any?,
    val created_at: String,
    val updated_at: String
)
