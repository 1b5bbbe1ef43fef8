package com.apps.smartrafik.Home.Modelo

/**
 * An ArrayList of units.
 */
class Item_Unidades : ArrayList<Item_UnidadesItem>()
