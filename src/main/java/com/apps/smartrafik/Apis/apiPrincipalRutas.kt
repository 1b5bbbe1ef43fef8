/*
 * Keeps one Retrofit for the routes server, built by mainThreadRetrofit, and builds a new one only
 * when the address read on a call differs from the one the current instance was built for.
 */
package com.apps.smartrafik.Apis

import android.content.Context
import retrofit2.Retrofit

/**
 * Retrofit for the routes server; its address is the setting smartrafik.routes.url.
 */
class apiPrincipalRutas private constructor(val baseUrl: String) {
    val retrofit: Retrofit = mainThreadRetrofit(baseUrl)

    companion object {
        private var instance: apiPrincipalRutas? = null

        @Synchronized
        fun getInstance(context: Context): apiPrincipalRutas {
            // Falls back to a built-in address when the system property is unset. The context
            // argument is not read.
            val url = System.getProperty("smartrafik.routes.url", "https://rutas.routes-service.example/")!!
            if (instance?.baseUrl != url) instance = apiPrincipalRutas(url)
            return instance!!
        }
    }
}
