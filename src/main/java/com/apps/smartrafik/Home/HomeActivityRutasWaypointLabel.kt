/*
 * Formats a Data2 stop as "latitud,longitud" text, e.g. "19.4,-99.1".
 */
package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Data2

val HomeActivityRutasWaypointLabel: (Data2) -> CharSequence = { "${it.latitud},${it.longitud}" }
