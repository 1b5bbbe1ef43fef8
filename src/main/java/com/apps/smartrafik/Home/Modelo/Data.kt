/*
 * Immutable value with an active flag, text fields and integer ids; equality and copy cover all
 * eleven properties.
 */
package com.apps.smartrafik.Home.Modelo

data class Data(
    val activo: Boolean,
    val clave: String,
    val cliente_id: Int,
    val created_at: String,
    val descripcion: String,
    val hora_fin: String,
    val hora_inicio: String,
    val id: Int,
    val nombre: String,
    val turno: String,
    val updated_at: String
)
