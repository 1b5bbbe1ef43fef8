package com.apps.smartrafik.Home.Modelo

/**
 * An ArrayList of positions; remove_2 is just another name for removeAt.
 */
class Item_Position : ArrayList<Item_PositionItem>(){

    override val size: Int
        get() = super.size

    override fun removeAt(index: Int): Item_PositionItem  = super.removeAt(index)

    fun remove_2(index: Int): Item_PositionItem  = removeAt(index)
}
