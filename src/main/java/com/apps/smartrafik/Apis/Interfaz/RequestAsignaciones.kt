/*
 * Reports the outcome of loading asignaciones: a response object on success, or a bare error.
 */
package com.apps.smartrafik.Apis.Interfaz

interface RequestAsignaciones {
    fun successAsignaciones(obj: Any)
    fun errorAsignaciones()
}
