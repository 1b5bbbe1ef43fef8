/*
 * Same shape as Data3, but nesting Ruta4 and Unidad4 instead of Ruta and Unidad.
 */
package com.apps.smartrafik.Home.Modelo

data class Data4(
    val created_at: String,
    val fecha: String,
    val id: Int,
    val ruta: Ruta4,
    val ruta_id: Int,
    val unidad: Unidad4,
    val unidad_id: Int,
    val updated_at: String
)
