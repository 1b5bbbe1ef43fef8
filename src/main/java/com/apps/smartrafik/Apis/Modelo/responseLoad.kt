/*
 * Turns Retrofit calls into callbacks on the listener interfaces from the Interfaz package. Each
 * method enqueues the call it is given and returns at once. When the response arrives, its HTTP
 * status is mapped to a success or error method on the listener passed in. Status 200 hands over
 * the parsed body. Status 202 (trips, routes, paradas, asignaciones) hands over the string "202"
 * instead, and paradas and asignaciones also report 400 and 401 as success with "400" or "401", so
 * those listeners must check the payload. Calls share no state: each method keeps its own local
 * result variable, captured by its own anonymous callback.
 */
package com.apps.smartrafik.Apis.Modelo

import android.content.Context
import android.util.Log
import com.apps.smartrafik.Apis.Interfaz.Request
import com.apps.smartrafik.Apis.Interfaz.Request2
import com.apps.smartrafik.Apis.Interfaz.RequestAsignaciones
import com.apps.smartrafik.Apis.Interfaz.RequestParadas
import com.apps.smartrafik.Apis.Interfaz.RequestRutas
import com.apps.smartrafik.Apis.Interfaz.iresponseWS
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class responseLoad(val context: Context) : iresponseWS {
    /**
     * On 200, Succes gets the body and the raw Set-Cookie header. Each listener is notified once
     * per response: exactly one of Succes or Error is called.
     */
    override fun loadService(request: Request, call: Call<Any>) {

        // This local is written only inside the callback, which runs after loadService has already
        // returned. Callers therefore see the result only through the listener.
        var notas: Any? = null
        // enqueue sends the request asynchronously. A Call object can be enqueued only once, so
        // every invocation needs a fresh Call.
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code", "" + response.body())

                var code = response.code()
                // This is null when the response carries no Set-Cookie header. If several such
                // headers arrive, get returns only the last one.
                val session = response.headers().get("Set-Cookie")

                Log.e("codeCookie si", "" + (session != null))

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()

                            // Both !! checks are inside the try. A 200 with a null body or without
                            // Set-Cookie throws NullPointerException here, and the catch below
                            // turns it into Error(). For example, a 200 with a JSON body but no
                            // cookie header ends in Error(), not Succes.
                            request.Succes(notas!!,session!!)
                        } catch (e: Exception) {

                            System.out.println("Error  " + e)

                            request.Error();


                        }

                    }

                    // The 400, 401 and else branches all call the same Error(), so the listener
                    // cannot tell these statuses apart.
                    400 -> {
                        request.Error()
                    }
                    401 -> {
                        request.Error()
                    }
                    else -> {
                        request.Error()
                    }
                }
            }

            // Retrofit calls this when no usable response was obtained, such as an I/O failure or
            // a body that could not be converted. The listener gets the same Error() as for a bad
            // status.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error", t.toString())

                request.Error();
            }
        })
    }

    /**
     * Headers are not read here. tipo is passed unchanged to Succes, so one Request2 listener can
     * serve several requests and tell their answers apart by this number.
     */
    override fun loadService(request: Request2, call: Call<Any>,tipo:Int) {

        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()

                            // A 200 with an empty body gives a null notas. The !! then throws, and
                            // the catch calls Error().
                            request.Succes(notas!!,tipo)

                        } catch (e: Exception) {


                            request.Error();


                        }

                    }

                    400 -> {
                        request.Error()
                    }
                    401 -> {
                        request.Error()
                    }
                    else -> {
                        request.Error()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error", t.toString())

                request.Error();
            }
        })
    }


    /**
     * Same status mapping as loadService, except the cookie is not forwarded to the listener.
     */
    override fun loadDevice(request: Request, call: Call<Any>){

        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                val session = response.headers().get("Set-Cookie")

                Log.e("codeCookie", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()
                           System.out.println("notas "+ notas)



                            // On 200 the listener always receives this empty string as its second
                            // argument, whatever headers the response carried. The !! on it cannot
                            // throw.
                            var cookie =""
                            request.Succes(notas!!,cookie!!)

                        } catch (e: Exception) {

                            System.out.println("Error Request "+ e)

                            request.Error();


                        }

                    }

                    400 -> {
                        request.Error()
                    }
                    401 -> {
                        request.Error()
                    }
                    else -> {
                        request.Error()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error ", t.toString())

                request.Error();
            }
        })
    }

    /**
     * Behaves like loadDevice, but calls SuccesFull and echoes nameU and cat back to the listener
     * unchanged, so the callback knows which user and category the result belongs to.
     */
    override fun loadDeviceFull(request: Request,call: Call<Any>,nameU:String, cat:String ){

        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                val session = response.headers().get("Set-Cookie")

                Log.e("codeCookie", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()
                            System.out.println("notas "+ notas)



                            var cookie =""
                            request.SuccesFull(notas!!,cookie!!,nameU,cat)

                        } catch (e: Exception) {

                            System.out.println("Error Request "+ e)

                            request.Error();


                        }

                    }

                    400 -> {
                        request.Error()
                    }
                    401 -> {
                        request.Error()
                    }
                    else -> {
                        request.Error()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error ", t.toString())

                request.Error();
            }
        })
    }


    /**
     * Adds a 202 case to the usual mapping; the listener's second argument is always the empty
     * string.
     */
    override fun loadTrips(request: Request,call: Call<Any>){

        System.out.println("Response Load Trips")
        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code Trips", "" + response.body())

                val session = response.headers().get("Set-Cookie")

                Log.e("codeCookie Trips", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()

                            System.out.println("notas "+ notas)
                            request.Succes(notas!!,"")

                        } catch (e: Exception) {

                            System.out.println("Error Request "+ e)
                         request.Error();

                        }

                    }
                    // A 202 never reads the body. The listener gets the literal string "202" as
                    // its payload, so Succes must check for this value before treating the payload
                    // as parsed data. This branch has no try, and the !! cannot throw because the
                    // value was just assigned.
                    202->{

                        notas = "202"
                        request.Succes(notas!!,"")



                    }

                    400 -> {
                        request.Error()
                    }
                    401 -> {
                        request.Error()
                    }
                    else -> {
                        request.Error()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error Trips", t.toString())

                request.Error();
            }
        })
    }

    /**
     * Unlike the methods above, errors reach the listener as descriptive strings rather than a
     * bare callback.
     */
    override fun loadRoutes(request: RequestRutas,call: Call<Any>) {
        System.out.println("Response Load Routes")
        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code Routes", "" + response.body())
                Log.e("codeCookie Routes", "" + response.code())

                val code = response.code()

                when (code) {
                    200 -> {
                        try {
                            notas = response.body()
                            System.out.println("notas $notas")
                            // A null body throws here. The catch then reports "Error " followed by
                            // the exception's text to errorRutas.
                            request.successRutas(notas!!)

                        } catch (e: Exception) {

                            System.out.println("Error Request $e")
                            request.errorRutas("Error $e")


                        }

                    }
                    202->{
                        notas = "202"
                        request.successRutas(notas!!)



                    }

                    400 -> {
                        // string() reads and consumes the error body; it can be read only once.
                        // When there is no error body, the safe call yields null, and the template
                        // prints "null".
                        val errorMessage = response.errorBody()?.string()
                        request.errorRutas("400 - Solicitud incorrecta: $errorMessage")
                    }
                    401 -> {
                        request.errorRutas("401 - Token inválido o sesión expirada")
                    }
                    else -> {
                        // Otros códigos de error
                        val errorMessage = response.errorBody()?.string()
                        // For example, a 503 with no error body reaches errorRutas as "HTTP 503 -
                        // null".
                        request.errorRutas("HTTP ${response.code()} - $errorMessage")
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error Routes", t.toString())

                // The Throwable is only logged; the listener receives a fixed message without the
                // cause.
                request.errorRutas("FAllo en carga de rutas");
            }
        })
    }

    /**
     * Only statuses other than 200, 202, 400 and 401, plus transport failures and 200 bodies that
     * fail the !! check, reach errorParadas. For example, a 401 arrives as successParadas("401"),
     * so the success handler must tell data apart from these code strings.
     */
    override fun loadParadas(request: RequestParadas,call: Call<Any>){
        System.out.println("Response Load Routes")
        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code Routes", "" + response.body())

                Log.e("codeCookie Routes", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()

                            System.out.println("notas "+ notas)
                            // A 200 with a null body throws at !!, and the catch routes it to
                            // errorParadas.
                            request.successParadas(notas!!)
                        } catch (e: Exception) {

                            System.out.println("Error Request "+ e)
                            request.errorParadas()


                        }

                    }
                    202->{
                        notas = "202"

                        request.successParadas(notas!!)



                    }
                    // 400 and 401 are reported through the success callback, carrying the status
                    // as a string, not through errorParadas.
                    400->{
                        notas = "400"

                        request.successParadas(notas!!)



                    }
                    401->{
                        notas = "401"

                        request.successParadas(notas!!)



                    }

                    else -> {
                        request.errorParadas()
                    }
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error Routes", t.toString())

                request.errorParadas();
            }
        })
    }

    /**
     * Uses the same mapping as loadParadas, applied to RequestAsignaciones: 202, 400 and 401
     * become the strings "202", "400" and "401" passed to successAsignaciones.
     */
    override fun loadAsignaciones(request: RequestAsignaciones,call: Call<Any>){
        System.out.println("Response Load Routes")
        var notas: Any? = null
        call.enqueue(object : Callback<Any?> {

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                Log.e("code Routes", "" + response.body())

                Log.e("codeCookie Routes", "" + response.code())

                var code = response.code()

                when (code) {
                    200 -> {

                        try {
                            notas = response.body()

                            System.out.println("notas "+ notas)
                            request.successAsignaciones(notas!!)
                        } catch (e: Exception) {

                            System.out.println("Error Request "+ e)
                            request.errorAsignaciones()


                        }

                    }
                    202->{
                        notas = "202"

                        request.successAsignaciones(notas!!)



                    }
                    // As in loadParadas, a 400 reaches successAsignaciones("400"), so that handler
                    // also receives the error statuses 400 and 401.
                    400->{
                        notas = "400"

                        request.successAsignaciones(notas!!)



                    }
                    401->{
                        notas = "401"

                        request.successAsignaciones(notas!!)



                    }

                    else -> {
                        request.errorAsignaciones()
                    }
                }
            }

            // Transport or conversion failures call errorAsignaciones with no detail. The
            // Throwable only appears in the log.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                Log.e("error Routes", t.toString())

                request.errorAsignaciones();
            }
        })
    }
}
