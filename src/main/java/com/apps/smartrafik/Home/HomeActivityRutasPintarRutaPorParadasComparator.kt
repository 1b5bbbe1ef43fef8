package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Data2

import java.util.Comparator

class HomeActivityRutasPintarRutaPorParadasComparator : Comparator<Data2> {
    /**
     * Same ordering by orden as the stops comparator.
     */
    override fun compare(a: Data2, b: Data2): Int = compareValues(a.orden, b.orden)
}
