/*
 * Runs the socket login and sends its outcome to the view. loadSesion builds the Retrofit service
 * from the shared apiPrincipal instance and hands the call to responseLoad, with this object as
 * the Request callback; responseLoad then calls Succes or Error. Succes turns the untyped result
 * into Item_UserSocket and picks a view method from its id.
 */
package com.apps.smartrafik.apiWebSocket.Presentador

import android.content.Context
import android.util.Log
import com.apps.smartrafik.Apis.Interfaz.Request
import com.apps.smartrafik.Apis.Modelo.responseLoad
import com.apps.smartrafik.Apis.apiPrincipal
import com.apps.smartrafik.Apis.interfazPrincipal
import com.apps.smartrafik.apiWebSocket.Interfaz.InterfazSocket
import com.apps.smartrafik.apiWebSocket.Modelo.Item_UserSocket
import com.google.gson.Gson

class PresenterSocket(
    var vista: InterfazSocket.Vista,
    val context: Context) : InterfazSocket.Presenter, Request {

    var responseWS: responseLoad? = responseLoad(context)
    var tipo: Int = 0

    override fun loadSesion(usuario: String, clave: String, empresa: String) {

        println("LoadServiceSocket")

        val loginApi = apiPrincipal.getInstance(context).retrofit.create(interfazPrincipal::class.java)
        responseWS!!.loadService(this, loginApi.validarusuarioSocket(usuario, clave))
    }

    override fun Succes(obj: Any, sesion: String) {

            println("VALOR DE DATA socket   $obj")
             try{
            // Serializing and then parsing again maps the untyped result onto the Item_UserSocket
            // fields by JSON name.
            val json: String = Gson().toJson(obj)
            val userSocket = Gson().fromJson(json, Item_UserSocket::class.java)

            println("VALOR DE DATA socket NOMBRE    $userSocket")

            // A missing id or an id of 0, such as a reply with no user, goes to errorSocket.
            if(userSocket.id != null && userSocket.id != 0){

                vista.successLoginSocket(userSocket, sesion)

            }else{
                vista.errorSocket()
            }
        }catch (ex: Exception){

            vista.error()
        }

    }

    override fun SuccesFull(obj: Any, sesion: String, nameU: String, cat: String) {

    }

    override fun Error() {
        try{
            Log.e("","error login")
            vista.error()
        }catch (ex:Exception){
            vista.error()
            Log.e("","exception")
        }
    }
}
