/*
 * Holds first and last urls as required strings; next and prev may be null.
 */
package com.apps.smartrafik.Home.Modelo

data class Links(
    val first: String,
    val last: String,
    val next: String?,
    val prev: String?
)
