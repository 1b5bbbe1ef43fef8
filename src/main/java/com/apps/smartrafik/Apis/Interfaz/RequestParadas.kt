/*
 * Reports the outcome of loading paradas: a response object on success, or a bare error.
 */
package com.apps.smartrafik.Apis.Interfaz

interface RequestParadas {
    fun successParadas(obj: Any)
    fun errorParadas()
}
