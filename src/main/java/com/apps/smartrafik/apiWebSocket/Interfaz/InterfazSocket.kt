/*
 * Pairs a presenter that starts a login from user, key and company with a view that receives a
 * failure or the user and session.
 */
package com.apps.smartrafik.apiWebSocket.Interfaz

import com.apps.smartrafik.apiWebSocket.Modelo.Item_UserSocket

interface InterfazSocket {
    interface Presenter {
        fun loadSesion(usuario: String, clave: String, empresa: String)
    }

    interface Vista {
        fun errorSocket()
        fun error()
        fun successLoginSocket(
            obj: Item_UserSocket,
            sesion: String
        )
    }
}
