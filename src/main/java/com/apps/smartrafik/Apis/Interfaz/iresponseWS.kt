/*
 * Declares loaders that each take a prepared Retrofit Call and a callback interface through which
 * the result is reported. The Request-based loaders match Succes, SuccesFull and Error, and the
 * others report through their own success and error methods.
 */
package com.apps.smartrafik.Apis.Interfaz

import retrofit2.Call

interface iresponseWS {
    fun loadTrips(
        request: Request,
        call: Call<Any>
    )
    fun loadRoutes(
        request: RequestRutas,
        call: Call<Any>
    )
    fun loadParadas(
        request: RequestParadas,
        call: Call<Any>
    )
    fun loadAsignaciones(
        request: RequestAsignaciones,
        call: Call<Any>
    )
    fun loadDevice(request: Request, call: Call<Any>)
    /**
     * The extra nameU and cat parameters match those of Request.SuccesFull.
     */
    fun loadDeviceFull(
        request: Request,
        call: Call<Any>,
        nameU: String,
        cat: String
    )
    fun loadService(request: Request, call: Call<Any>)
    fun loadService(request: Request2, call: Call<Any>, tipo: Int)

}
