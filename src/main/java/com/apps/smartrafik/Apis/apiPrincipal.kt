package com.apps.smartrafik.Apis

import android.content.Context
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the tracking server, at the address LoginActivity stores under urlServer /
 * nombreServer.
 */
class apiPrincipal private constructor(val baseUrl: String) {
    val retrofit: Retrofit = mainThreadRetrofit(baseUrl)

    companion object {
        private var instance: apiPrincipal? = null

        // Synchronized so two threads cannot each build and store their own instance.
        @Synchronized
        fun getInstance(context: Context): apiPrincipal {
            // Read on every call, so a server address saved after the first call takes effect on
            // the next one.
            val url = context.getSharedPreferences("urlServer", Context.MODE_PRIVATE)
                .getString("nombreServer", "")!!
            // A new instance is built only when the stored address differs from the cached one's;
            // otherwise the same Retrofit is reused.
            if (instance?.baseUrl != url) instance = apiPrincipal(url)
            return instance!!
        }
    }
}

/** Gson bodies; callbacks are delivered on the main thread, as on a phone. */
internal fun mainThreadRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    .build()
