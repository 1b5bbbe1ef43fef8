/*
 * Reports the outcome of loading rutas: a response object on success, or an error carrying a
 * message.
 */
package com.apps.smartrafik.Apis.Interfaz

interface RequestRutas {
    fun successRutas(obj: Any)
    fun errorRutas(mensaje: String)
}
