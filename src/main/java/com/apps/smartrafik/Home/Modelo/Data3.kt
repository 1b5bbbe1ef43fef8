/*
 * Immutable value nesting a Ruta and a Unidad alongside separate ruta_id and unidad_id fields.
 */
package com.apps.smartrafik.Home.Modelo

data class Data3(
    val created_at: String,
    val fecha: String,
    val id: Int,
    val ruta: Ruta,
    val ruta_id: Int,
    val unidad: Unidad,
    val unidad_id: Int,
    val updated_at: String
)
