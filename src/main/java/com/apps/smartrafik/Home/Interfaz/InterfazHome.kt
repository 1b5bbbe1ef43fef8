/*
 * Declares the fleet home contract. The presenter loads a user's units or one unit's position with
 * a Basic authorization string, and the view receives units, a position with its unit name, a
 * selection, or one of two errors.
 */
package com.apps.smartrafik.Home.Interfaz

import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.apps.smartrafik.Home.Modelo.Item_UnidadesItem

/**
 * Contract between the fleet home screen and its presenter.
 */
interface InterfazHome {
    interface Vista {
        var userId: Int
        fun successUnidades(obj: Item_Unidades)
        fun successPosition(obj: Item_Position, nameUnidad: String)
        fun successSelect(item: Item_UnidadesItem)
        fun errorConsumo()
        fun errorGeneral()
    }

    interface Presenter {
        fun loadDevices(usuario: Int, basicAuth: String)
        fun loadPosition(id: Int, basicAuth: String, nameUnidad: String)
    }
}
