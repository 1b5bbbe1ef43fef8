package com.apps.smartrafik.Home

import com.apps.smartrafik.Home.Modelo.Data2

import java.util.Comparator

class HomeActivityRutasPintarParadasComparator : Comparator<Data2> {
    /**
     * Orders stops by their orden value.
     */
    override fun compare(a: Data2, b: Data2): Int = compareValues(a.orden, b.orden)
}
