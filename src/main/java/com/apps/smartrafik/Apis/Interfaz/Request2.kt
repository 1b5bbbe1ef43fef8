/*
 * Result callbacks: success returns a possibly null object tagged with an integer tipo, or a bare
 * error.
 */
package com.apps.smartrafik.Apis.Interfaz

interface Request2 {
    fun Succes(obj: Any?, tipo: Int)
    fun Error()
}
