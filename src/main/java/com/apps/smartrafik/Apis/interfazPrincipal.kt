/*
 * Retrofit service declaring the backend endpoints: GETs for asignaciones, paradas, client rutas,
 * devices, route assignment and positions, plus form-encoded POST logins. Each GET takes its
 * Authorization header value from the caller. Every method returns an untyped Call<Any>, so
 * callers choose how to run it and how to read the body.
 */
package com.apps.smartrafik.Apis

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface interfazPrincipal {


    @GET("/api/asignaciones")
    fun getAsignaciones(
        @Header("Authorization") authorization: String
    ): Call<Any>

    /**
     * Here ruta_id is a query parameter, whereas getUnidadAsignada puts it in the path.
     */
    @GET("/api/paradas")
    fun getParadasRuta(
        @Header("Authorization") authorization: String, @Query("ruta_id") idRuta: Int
    ): Call<Any>

    @GET("/api/clientes/{id_cliente}/rutas")
    @Headers("Accept: application/json")
    fun getRutasCliente(
        @Header("Authorization") authorization: String, @Path("id_cliente") idCliente: Int
    ): Call<Any>

    @GET("/api/devices")
    fun getDevices(
        @Header("Authorization") authorization: String, @Query("userId") userId: Int
    ): Call<Any>

    /**
     * Same path as getDevices; only the query key differs, with id instead of userId.
     */
    @GET("/api/devices")
    fun getDeviceInfo(
        @Header("Authorization") authorization: String, @Query("id") deviceId: Int
    ): Call<Any>

    @GET("/api/rutas/{ruta_id}/asignacion")
    @Headers("Accept: application/json")
    fun getUnidadAsignada(
        @Header("Authorization") authorization: String, @Path("ruta_id") idRuta: Int
    ): Call<Any>

    @GET("/api/positions")
    @Headers("Accept:application/json")
    fun getPosition(
        @Header("Authorization") authorization: String, @Query("id") positionId: Int
    ): Call<Any>

    /**
     * Posts email and password as form fields to /api/login, unlike the two /api/session methods.
     */
    @FormUrlEncoded
    @POST("/api/login")
    fun iniciarSesionRutas(
        @Field("email") usuario: String, @Field("password") clave: String
    ): Call<Any>

    @FormUrlEncoded
    @POST("/api/session")
    fun iniciarSesion(
        @Field("email") usuario: String, @Field("password") clave: String
    ): Call<Any>

    /**
     * Builds the same request as iniciarSesion; only the method name differs.
     */
    @FormUrlEncoded
    @POST("/api/session")
    fun validarusuarioSocket(
        @Field("email") usuario: String, @Field("password") clave: String
    ): Call<Any>

}
