/*
 * Result callbacks for a request: success with a response object, or an error without details.
 */
package com.apps.smartrafik.Apis.Interfaz

interface Request3 {
    fun SuccesR3(obj: Any)
    fun ErrorR3()

}
