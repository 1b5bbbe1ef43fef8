/*
 * Same page fields as Meta, but its links list holds Link2 entries, whose url is non-null.
 */
package com.apps.smartrafik.Home.Modelo

data class Meta2(
    val current_page: Int,
    val from: Int,
    val last_page: Int,
    val links: List<Link2>,
    val path: String,
    val per_page: Int,
    val to: Int,
    val total: Int
)
