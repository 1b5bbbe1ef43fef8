/*
 * Holds cliente_id, id, nombre and turno; equality compares all four values.
 */
package com.apps.smartrafik.Home.Modelo

data class Ruta(
    val cliente_id: Int,
    val id: Int,
    val nombre: String,
    val turno: String
)
