/*
 * Holds a list of Data3 records under one data property.
 */
package com.apps.smartrafik.Home.Modelo

data class ItemAsignaciones(
    val data: List<Data3>
)
