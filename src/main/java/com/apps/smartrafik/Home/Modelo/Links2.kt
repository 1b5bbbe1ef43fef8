/*
 * Same fields as Links, but next and prev are typed as non-null Any.
 */
package com.apps.smartrafik.Home.Modelo

data class Links2(
    val first: String,
    val last: String,
    val next: Any,
    val prev: Any
)
