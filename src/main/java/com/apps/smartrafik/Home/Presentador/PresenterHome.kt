/*
 * Connects a home screen view to the device web service. loadDevices and loadPosition record in
 * tipo which query is pending, build the Retrofit API from interfazPrincipal and hand the call to
 * responseLoad, with this presenter as the Request listener. When Succes fires, tipo decides how
 * the untyped payload is parsed and which view callback gets it. nameU carries the unit name from
 * loadPosition through to successPosition.
 */
package com.apps.smartrafik.Home.Presentador

import android.content.Context

import com.apps.smartrafik.Apis.Interfaz.Request
import com.apps.smartrafik.Apis.Modelo.responseLoad
import com.apps.smartrafik.Apis.apiPrincipal
import com.apps.smartrafik.Apis.interfazPrincipal
import com.apps.smartrafik.Home.Interfaz.InterfazHome
import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.google.gson.Gson

class PresenterHome(
    var vista: InterfazHome.Vista,
    val context: Context
) : InterfazHome.Presenter, Request {
    /**
     * It is created non-null, and both load methods dereference it with !!, so setting it to null
     * would make them throw.
     */
    var responseWS: responseLoad? = responseLoad(context)
    // indica qué consulta está atendiendo Succes
    var tipo = 0
    var nameU = ""

    /**
     * obj arrives untyped, so it is serialized back to JSON and parsed into the model class for
     * the current tipo. An empty result, e.g. "[]" giving size 0, goes to errorConsumo, and a
     * parse failure goes to errorGeneral. Any tipo other than 1 or 2 is ignored.
     */
    override fun Succes(obj: Any, sesion: String) {
        when (tipo) {
            1 -> {
                try {
                    println("VALOR DE DATA json PArse  " + Gson().toJson(obj))
                    val data = Gson().fromJson(Gson().toJson(obj), Item_Unidades::class.java)
                    if (data.size > 0) {
                        vista.successUnidades(data)
                    } else {
                        vista.errorConsumo()
                    }
                } catch (e: Exception) {
                    vista.errorGeneral()
                }
            }
            2 -> {
                try {
                    println("VALOR DE DATA json PArse  " + Gson().toJson(obj))
                    val data = Gson().fromJson(Gson().toJson(obj), Item_Position::class.java)
                    if (data.size > 0) {
                        // nameU is read when the response arrives, so it is the name stored by the
                        // most recent loadPosition call.
                        vista.successPosition(data, nameU)
                    } else {
                        vista.errorConsumo()
                    }
                } catch (e: Exception) {
                    vista.errorGeneral()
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
        // This is set before the request starts because Succes only reads it when the reply comes
        // back.
        tipo = 1
        val api = apiPrincipal.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadDevice(this, api.getDevices(basicAuth, usuario))
    }

    override fun loadPosition(id: Int, basicAuth: String, nameUnidad: String) {
        tipo = 2
        nameU = nameUnidad
        val api = apiPrincipal.getInstance(context).retrofit.create(
            interfazPrincipal::
            class.java
        )
        responseWS!!.loadDevice(this, api.getPosition(basicAuth, id))
    }

}
