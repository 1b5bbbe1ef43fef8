/*
 * Declares the routes home contract. The presenter loads units, positions, routes, stops,
 * assignments, device info and the assigned unit. The view receives each result through its own
 * success method or through errorConsumo or errorGeneral.
 */
package com.apps.smartrafik.Home.Interfaz

import com.apps.smartrafik.Home.Modelo.ItemAsignaciones
import com.apps.smartrafik.Home.Modelo.ItemParadasRutas
import com.apps.smartrafik.Home.Modelo.ItemUnidadAsignada
import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.apps.smartrafik.Home.Modelo.item_Rutas

/**
 * Contract between the routes home screen and its presenter.
 */
interface InterfazHomeRutas {
    interface Vista {
        var userId: Int
        fun successUnidades(obj: Item_Unidades)
        fun successRutas(response: item_Rutas)
        fun successParadas(response: ItemParadasRutas)
        fun successAsignaciones(response: ItemAsignaciones)
        fun successInfoDevice(obj: Item_Unidades)
        fun successUnidadAsignada(obj: ItemUnidadAsignada)
        fun successPosition(obj: Item_Position, nameUnidad: String)
        fun errorConsumo()
        /**
         * Unlike InterfazHome.Vista.errorGeneral, this one carries a message string.
         */
        fun errorGeneral(mensaje: String)
    }

    interface Presenter {
        fun loadDevices(usuario: Int, basicAuth: String)
        fun loadPosition(id: Int, basicAuth: String, nameUnidad: String)
        /**
         * The route calls take a token, while loadDevices and loadPosition take a Basic
         * authorization string and loadInfoDevice takes neither.
         */
        fun loadRutas(idCliente: Int, token: String)
        fun loadParadas(idRuta: Int, token: String)
        fun loadAsignaciones(idRuta: Int, token: String)
        fun loadInfoDevice(deviceId: Int)
        fun loadUnidadAsignada(idRuta: Int, token: String)
    }
}
