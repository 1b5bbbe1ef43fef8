package com.apps.smartrafik.Home.Modelo

/**
 * An ArrayList of positions.
 */
class Item_Position : ArrayList<Item_PositionItem>()
