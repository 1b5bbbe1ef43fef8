/*
 * Groups a list of Data2 records with one Links2 and one Meta2 value.
 */
package com.apps.smartrafik.Home.Modelo

data class ItemParadasRutas(
    val data: List<Data2>,
    val links: Links2,
    val meta: Meta2
)
