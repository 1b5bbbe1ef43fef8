/*
 * Wraps a list of Position records in a single positions field.
 */
package com.apps.smartrafik.Home.Modelo

data class Positions(
    val positions: List<Position>
)
