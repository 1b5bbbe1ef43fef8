package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Data2

import java.util.Comparator

class HomeActivityRutasPintarRutaPorParadasComparator<T> : Comparator<T> {
    /**
     * Same ordering by orden as the stops comparator; non-Data2 elements throw ClassCastException.
     */
    public override fun compare(a: T, b: T): Int = compareValues((a as Data2).orden, (b as Data2).orden)
}
