/*
 * Holds page numbers, item range, per-page size, total count and path, plus a list of Link
 * entries.
 */
package com.apps.smartrafik.Home.Modelo

data class Meta(
    val current_page: Int,
    val from: Int,
    val last_page: Int,
    val links: List<Link>,
    val path: String,
    val per_page: Int,
    val to: Int,
    val total: Int
)
