/*
 * Contract between a login screen and its presenter: the presenter receives email and password,
 * and the screen gets success or failure callbacks.
 */
package com.apps.smartrafik.Authentication.Interfaz

import com.apps.smartrafik.Authentication.Modelo.ItemUser
import com.apps.smartrafik.Authentication.Modelo.ItemUserRutas

interface InterfazLogin {
    interface Vista{
        fun successLogin(obj : ItemUser, sesion : String)
        fun successLoginRutas(obj : ItemUserRutas)
        /**
         * error carries a message text, while errorLogin takes no arguments.
         */
        fun error(mensaje: String)
        fun errorLogin()
    }

    interface Presenter{
        fun loadService(email : String, password: String)
        fun loadService2(email : String, password: String)
    }
}
