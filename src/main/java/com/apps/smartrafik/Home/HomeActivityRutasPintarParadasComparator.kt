package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Data2

import java.util.Comparator

class HomeActivityRutasPintarParadasComparator<T> : Comparator<T> {
    /**
     * Orders stops by their orden value; any element that is not a Data2 throws
     * ClassCastException.
     */
    override fun compare(a: T, b: T): Int = compareValues((a as Data2).orden, (b as Data2).orden)
}
