/*
 * Holds one labelled link entry with an active flag; its url may be null.
 */
package com.apps.smartrafik.Home.Modelo

data class Link(
    val active: Boolean,
    val label: String,
    val url: String?
)
