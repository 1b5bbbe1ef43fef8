/*
 * Presenter for the routes home screen, working against two back ends. Device and position queries
 * go through apiPrincipal with Basic credentials, and route, stop and assignment queries go
 * through apiPrincipalRutas with a Bearer token. Each load method builds a Retrofit API from
 * interfazPrincipal and passes the call to responseLoad, with this presenter as the listener.
 * Device queries set tipo, which Succes uses to choose the model and view callback. The route-side
 * loads leave tipo alone, and successRutas, successParadas and successAsignaciones each parse one
 * payload type and forward it, or an error message, to the view.
 */
package com.apps.smartrafik.Home.Presentador

import android.content.Context
import android.util.Base64
import android.util.Log

import com.apps.smartrafik.Apis.Interfaz.Request
import com.apps.smartrafik.Apis.Interfaz.Request3
import com.apps.smartrafik.Apis.Interfaz.RequestAsignaciones
import com.apps.smartrafik.Apis.Interfaz.RequestParadas
import com.apps.smartrafik.Apis.Interfaz.RequestRutas
import com.apps.smartrafik.Apis.Modelo.responseLoad
import com.apps.smartrafik.Apis.apiPrincipal
import com.apps.smartrafik.Apis.apiPrincipalRutas
import com.apps.smartrafik.Apis.interfazPrincipal
import com.apps.smartrafik.Home.Interfaz.InterfazHomeRutas
import com.apps.smartrafik.Home.Modelo.ItemParadasRutas
import com.apps.smartrafik.Home.Modelo.ItemUnidadAsignada
import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.apps.smartrafik.Home.Modelo.item_Rutas
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class PresenterHomeRutas(
    var vista: InterfazHomeRutas.Vista,
    val context: Context
) : InterfazHomeRutas.Presenter, Request,
    Request3, RequestRutas, RequestParadas, RequestAsignaciones {
    /**
     * It is created non-null and dereferenced with !! in every load method, so assigning null
     * would make those calls throw.
     */
    var responseWS: responseLoad? = responseLoad(context)
    // indica qué consulta está atendiendo Succes
    var tipo = 0
    /**
     * Unit name stored by loadPosition and passed to successPosition together with the parsed
     * positions.
     */
    var nameU = ""

    /**
     * obj is turned into JSON and back into the model chosen by tipo. Value 1 yields units for
     * successUnidades, 2 yields positions for successPosition, and 6 yields units for
     * successInfoDevice. Any other tipo does nothing. An empty list goes to errorConsumo, and a
     * parse failure goes to errorGeneral with a message naming the data set.
     */
    override fun Succes(obj: Any, sesion: String) {
        when (tipo) {
            1 -> {
                try {
                    println("VALOR DE DATA json PArse  " + Gson().toJson(obj))
                    GsonBuilder().create()
                    val data = Gson().fromJson(Gson().toJson(obj), Item_Unidades::class.java)
                    if (data.size > 0) {
                        vista.successUnidades(data)
                    } else {
                        vista.errorConsumo()
                    }
                } catch (e: Exception) {
                    vista.errorGeneral("hubo un error con las cargas de unidades")
                }
            }
            2 -> {
                try {
                    println("VALOR DE DATA json PArse  " + Gson().toJson(obj))
                    val data = Gson().fromJson(Gson().toJson(obj), Item_Position::class.java)
                    if (data.size > 0) {
                        // nameU holds whichever name the latest loadPosition stored, because it is
                        // read only when this response is handled.
                        vista.successPosition(data, nameU)
                    } else {
                        vista.errorConsumo()
                    }
                } catch (e: Exception) {
                    vista.errorGeneral("hubo un error con los datos de las posiciones ")
                }
            }
            // Device info reuses the unit list model, but it reports through successInfoDevice
            // instead of successUnidades.
            6 -> {
                try {
                    println("VALOR DE DATA json PArse  " + Gson().toJson(obj))
                    val data = Gson().fromJson(Gson().toJson(obj), Item_Unidades::class.java)
                    if (data.size > 0) {
                        vista.successInfoDevice(data)
                    } else {
                        vista.errorConsumo()
                    }
                } catch (e: Exception) {
                    vista.errorGeneral("Hubo un error con los datos de las unidades")
                }
            }
        }
    }

    override fun SuccesFull(obj: Any, sesion: String, nameU: String, cat: String) {
        TODO("Not yet implemented")
    }

    override fun Error() {

    }

    override fun loadDevices(usuario: Int, basicAuth: String) {
        // tipo must be set before the request starts, since Succes reads it only when the response
        // arrives.
        tipo = 1
        val api = apiPrincipal.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadDevice(this, api.getDevices(basicAuth, usuario))
    }

    override fun loadPosition(id: Int, basicAuth: String, nameUnidad: String) {
        tipo = 2
        // The name is saved here because Succes receives only the payload and the session, not the
        // unit name.
        nameU = nameUnidad
        // This call ignores basicAuth from the caller and builds its own credentials. NO_WRAP
        // adds no line break to the header.
        val usernamePassword = String.format("%s:%s", "<USERNAME>", "<PASSWORD>")
        val usernamePasswordBytes = usernamePassword.toByteArray()
        val authBase = "Basic " + Base64.encodeToString(
            usernamePasswordBytes, Base64.NO_WRAP
        )
        val api = apiPrincipal.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadDevice(this, api.getPosition(authBase, id))
    }

    override fun loadRutas(idCliente: Int, token: String) {
        // Route endpoints take a Bearer header built from the caller's token and use the
        // apiPrincipalRutas client, not the Basic-authenticated apiPrincipal one.
        val authBase = "Bearer $token"
        val api = apiPrincipalRutas.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadRoutes(this, api.getRutasCliente(authBase, idCliente))
    }

    override fun loadParadas(idRuta: Int, token: String) {
        val authBase = "Bearer $token"
        val api = apiPrincipalRutas.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadParadas(this, api.getParadasRuta(authBase, idRuta))
    }

    override fun loadAsignaciones(idRuta: Int, token: String) {
        println("funcion loadasignaciones presenter")
        val authBase = "Bearer $token"

        val api = apiPrincipalRutas.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        // This goes through the same responseLoad.loadAsignaciones entry point as
        // loadUnidadAsignada.
        responseWS!!.loadAsignaciones(this, api.getAsignaciones(authBase))
    }

    override fun loadInfoDevice(deviceId: Int) {
        // Value 6 makes Succes treat the reply as device info.
        tipo = 6
        // Device info uses fixed Basic credentials, encoded with NO_WRAP so the header stays on
        // one line.
        val usernamePassword = String.format("%s:%s", "<USERNAME>", "<PASSWORD>")
        val usernamePasswordBytes = usernamePassword.toByteArray()
        val authBase = "Basic " + Base64.encodeToString(
            usernamePasswordBytes, Base64.NO_WRAP
        )
        val api = apiPrincipal.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadDevice(this, api.getDeviceInfo(authBase, deviceId))
    }

    override fun loadUnidadAsignada(idRuta: Int, token: String) {
        println("funcion unidad asignada presenter $idRuta")
        val authBase = "Bearer $token"
        val api = apiPrincipalRutas.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        // This is sent through the assignments path of responseLoad, the same one loadAsignaciones
        // uses.
        responseWS!!.loadAsignaciones(this, api.getUnidadAsignada(authBase, idRuta))
    }

    override fun SuccesR3(obj: Any) {

    }

    override fun ErrorR3() {

    }

    /**
     * obj is round-tripped through JSON into item_Rutas, and the raw JSON is logged first. A reply
     * whose data list has no entries goes to errorConsumo instead of successRutas. Any exception
     * during parsing or checking ends in errorGeneral with a fixed message.
     */
    override fun successRutas(obj: Any) {

        try {

            Log.e("RUTAS_JSON", Gson().toJson(obj))
            val data = Gson().fromJson(Gson().toJson(obj), item_Rutas::class.java)

            if (data.data.isNotEmpty()) {
                vista.successRutas(data)
            } else {
                vista.errorConsumo()
            }

        } catch (e: Exception) {
            Log.e("ERROR_RUTAS", e.toString())
            vista.errorGeneral("Los datos recibidos en ruta son erroneos")
        }
    }

    /**
     * The caller's message is passed straight to the view instead of a fixed text.
     */
    override fun errorRutas(mensaje: String) {
        Log.e("RUTAS", "Error al consumir rutas")
        vista.errorGeneral(mensaje)
    }

    /**
     * This follows the same pattern as successRutas for ItemParadasRutas: an empty data list goes
     * to errorConsumo, and a failed parse goes to errorGeneral.
     */
    override fun successParadas(obj: Any) {
        try {
            Log.e("PARADAS_JSON", Gson().toJson(obj))
            val data = Gson().fromJson(Gson().toJson(obj), ItemParadasRutas::class.java)
            if (data.data.isNotEmpty()) {
                vista.successParadas(data)
            } else {
                vista.errorConsumo()
            }
        } catch (e: Exception) {
            Log.e("ERROR_PARADAS ", e.toString())
            vista.errorGeneral("Hubo un error con los datos de las paradas")
        }
    }

    override fun errorParadas() {

    }

    /**
     * The assignment counts as valid only when the assigned unit id is positive, e.g. id 0 goes to
     * errorConsumo. If data or unidad comes back null, the property access throws inside the try
     * and the view gets errorGeneral.
     */
    override fun successAsignaciones(obj: Any) {
        println("funcion success unidad asignada presenter")

        try {
            Log.e("ASIGNACIONES_JSON", Gson().toJson(obj))
            val data = Gson().fromJson(Gson().toJson(obj), ItemUnidadAsignada::class.java)
            if (data.data.unidad.id > 0) {
                vista.successUnidadAsignada(data)
            } else {
                vista.errorConsumo()
            }
        } catch (e: Exception) {
            Log.e("ERROR_ASIGNACIONES ", e.toString())
            vista.errorGeneral("Hubo un error con las asignaciones")
        }

    }

    override fun errorAsignaciones() {

    }
}
