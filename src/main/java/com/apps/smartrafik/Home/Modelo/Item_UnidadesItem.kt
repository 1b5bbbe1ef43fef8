/*
 * Describes one unit by its ids, name, model, contact details and attributes; Item_Unidades is an
 * ArrayList of these.
 */
package com.apps.smartrafik.Home.Modelo

/**
 * Only status is a var, so it is the one field that can change after construction.
 */
data class Item_UnidadesItem(
    val attributes: Attributes,
    val category: String,
    val contact: String,
    val disabled: Boolean,
    val groupId: Int,
    val id: Int,
    val lastUpdate: String,
    val model: String,
    val name: String,
    val phone: String,
    val positionId: Int,
    var status: String,
    val uniqueId: String
)
