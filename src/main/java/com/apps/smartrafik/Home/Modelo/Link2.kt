/*
 * Same fields as Link, except url is a non-null String here.
 */
package com.apps.smartrafik.Home.Modelo

data class Link2(
    val active: Boolean,
    val label: String,
    val url: String
)
