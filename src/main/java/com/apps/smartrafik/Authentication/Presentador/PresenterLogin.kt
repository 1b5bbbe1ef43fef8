/*
 * Connects the login view to two sign-in web services and turns their untyped responses into user
 * models. loadService sets tipo to 1 and sends the credentials through responseWS to the main API,
 * which answers through Succes or Error. loadService2 goes to the routes API, which answers
 * through successRutas or errorRutas. Both success handlers round-trip the response through Gson
 * into a model. An id of 0 goes to errorLogin, and the text of any exception goes to vista.error.
 */
package com.apps.smartrafik.Authentication.Presentador

import android.content.Context
import android.util.Log

import com.apps.smartrafik.Apis.Interfaz.Request
import com.apps.smartrafik.Apis.Interfaz.Request3
import com.apps.smartrafik.Apis.Interfaz.RequestRutas
import com.apps.smartrafik.Apis.Modelo.responseLoad
import com.apps.smartrafik.Apis.apiPrincipal
import com.apps.smartrafik.Apis.apiPrincipalRutas
import com.apps.smartrafik.Apis.interfazPrincipal
import com.apps.smartrafik.Authentication.Interfaz.InterfazLogin
import com.apps.smartrafik.Authentication.Modelo.ItemUser
import com.apps.smartrafik.Authentication.Modelo.ItemUserRutas
import com.google.gson.Gson

class PresenterLogin(vista: InterfazLogin.Vista, context: Context) : InterfazLogin.Presenter, Request, Request3, RequestRutas {
    var vista: InterfazLogin.Vista = vista
    var responseWS: responseLoad? = null
    /**
     * Acts only when tipo is 1, which loadService sets before its call; the session string is
     * passed unchanged to successLogin.
     */
    override fun Succes(obj: Any, sesion: String) {
        System.out.println("SESION OJO "+ sesion);
        Log.e("LOGIN_OBJ", obj.javaClass.name)
        if (tipo == 1) {
            try{
                val gson= Gson()
                // Serializing and re-parsing converts whatever object the response layer delivered
                // into an ItemUser by matching JSON field names.
                val json= gson.toJson(obj)
                val data= gson.fromJson(json, ItemUser::class.java)
                System.out.println("VALOR DE DATA NOMBRE   "+ data);
                val id = data!!.id
                if (id == 0){
                    System.out.println("ERRor ID    ");
                    vista!!.errorLogin()
                }else{
                    System.out.println("SUCCESS LOGIN  ");
                    vista!!.successLogin(data, sesion)
                }
            }catch (e: Exception) {
                System.out.println("CATCH ERROR " + e);
                vista!!.error(""+e)
            }
        }
    }

    override fun SuccesFull(obj: Any, sesion: String, nameU: String, cat: String) {}
    override fun Error() {
        try {
            Log.e("", "error login")
            vista!!.error("Error login")
        }catch (e: Exception){
            Log.e("exception", e.toString())
        }
    }

    val context: Context = context
    override fun loadService(email: String, password: String) {
        // Read later by Succes; loadService2 leaves it as it is.
        tipo = 1
        val loginApi = apiPrincipal.getInstance(context)!!
            .retrofit.create(interfazPrincipal::class.java)
        responseWS!!.loadService(this, loginApi.iniciarSesion(email, password))
    }

    override fun loadService2(email: String, password: String) {
        val loginApi = apiPrincipalRutas.getInstance(context)!!
            .retrofit.create(interfazPrincipal::class.java)
        responseWS!!.loadRoutes(this, loginApi.iniciarSesionRutas(email, password))
    }

    override fun SuccesR3(obj: Any) {
    }

    override fun ErrorR3() {
        try {
            Log.e("", "error login rutas")
            vista!!.error("Error login rutas")
        }catch (e: Exception){
            Log.e("exception", e.toString())
        }
    }

    override fun successRutas(obj: Any) {
        try{
            val gson= Gson()
            val json= gson.toJson(obj)
            val data= gson.fromJson(json, ItemUserRutas::class.java)
            System.out.println("VALOR DE DATA NOMBRE   "+ data);
            // Unlike Succes, this does not check tipo, and the id is read from the nested user
            // object.
            val id = data!!.user.id
            if (id == 0){
                System.out.println("ERRor ID    ");
                vista!!.errorLogin()
            }else{
                System.out.println("SUCCESS LOGIN  ");
                vista!!.successLoginRutas(data)
            }
        }catch (e: Exception) {
            System.out.println("CATCH ERROR " + e);
            vista!!.error(""+e)
        }
    }

    override fun errorRutas(mensaje: String) {
        vista!!.error(mensaje)
    }

    /**
     * Starts at 0, so Succes ignores responses until loadService has run once.
     */
    var tipo = 0

    init {
        // Runs at construction, so responseWS is set before either load method dereferences it
        // with !!.
        responseWS = responseLoad(context)
    }
}
