package com.apps.smartrafik.Home.Modelo

/**
 * An ArrayList of units; remove_2 behaves exactly like removeAt.
 */
class Item_Unidades : ArrayList<Item_UnidadesItem>(){

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): Item_UnidadesItem  = super.removeAt(index)

    fun remove_2(index: Int): Item_UnidadesItem  = removeAt(index)



}
