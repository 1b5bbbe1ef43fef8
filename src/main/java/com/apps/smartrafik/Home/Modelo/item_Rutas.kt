/*
 * Groups a list of Data entries with Links and Meta; none may be null.
 */
package com.apps.smartrafik.Home.Modelo

data class item_Rutas(
    val data: List<Data>,
    val links: Links,
    val meta: Meta
)
