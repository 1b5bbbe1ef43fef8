/*
 * Same fields as Ruta in a separate type, so they never compare equal.
 */
package com.apps.smartrafik.Home.Modelo

data class Ruta4(
    val cliente_id: Int,
    val id: Int,
    val nombre: String,
    val turno: String
)
