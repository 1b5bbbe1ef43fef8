/*
 * Immutable value; latitud and longitud stay strings, and hora_programada is typed Any, so readers
 * must check its runtime type.
 */
package com.apps.smartrafik.Home.Modelo

data class Data2(
    val activo: Boolean,
    val clave: String,
    val created_at: String,
    val delta_minutos: Int,
    val descripcion: String,
    val hora_programada: Any,
    val id: Int,
    val latitud: String,
    val longitud: String,
    val nombre: String,
    val orden: Int,
    val ruta_id: Int,
    val tipo: String,
    val updated_at: String
)
