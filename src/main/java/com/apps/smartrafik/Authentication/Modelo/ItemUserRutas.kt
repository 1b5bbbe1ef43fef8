/*
 * Login result passed to successLoginRutas: a token string plus a User record.
 */
package com.apps.smartrafik.Authentication.Modelo

data class ItemUserRutas(
    val token : String,
    val user : User
)
