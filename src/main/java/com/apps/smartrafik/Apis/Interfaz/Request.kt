/*
 * Result callbacks: success returns a response object and session, optionally with user name and
 * category, or a bare error.
 */
package com.apps.smartrafik.Apis.Interfaz

interface Request {
    fun Succes(obj: Any, sesion: String)
    fun SuccesFull(obj: Any, sesion: String, nameU: String, cat: String)
    fun Error()
}
