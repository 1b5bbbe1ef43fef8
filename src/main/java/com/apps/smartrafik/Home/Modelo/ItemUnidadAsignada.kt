/*
 * Wraps exactly one Data4 record, where the other wrappers hold lists.
 */
package com.apps.smartrafik.Home.Modelo

data class ItemUnidadAsignada(
    val data: Data4
)
