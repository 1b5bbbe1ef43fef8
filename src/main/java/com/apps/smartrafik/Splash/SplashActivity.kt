/*
 * Shows the splash layout, checks for a network that reports internet access, and then reads the
 * stored session from the "sesionUser" preferences to choose HomeActivity, HomeActivityRutas or
 * LoginActivity. Without such a network it shows a blocking dialog that either recreates the
 * activity to try again or finishes it. The choice and launch run in one runnable delayed by
 * SPLASH_SCREEN_DELAY on the main-looper handler. onDestroy cancels that runnable, and the splash
 * finishes itself once it has launched the next screen.
 */
package com.apps.smartrafik.Splash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.apps.smartrafik.Authentication.LoginActivity
import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.HomeActivityRutas
import com.apps.smartrafik.R

class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first delayed navigation that runs, so a second one returns without starting
     * another activity.
     */
    private var alreadyOpened = false
    /**
     * Milliseconds between reading the session and launching the next screen.
     */
    private val SPLASH_SCREEN_DELAY = 1200L
    private var alreadyNavigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashview)

        // Posting runs initApp on the main looper after onCreate returns, rather than inside it.
        handler.post { initApp() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash that is gone, e.g. recreated on rotation, opens nothing: the new one does.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initApp() {
        if (!isInternetAvailable(this)) {
            showNoInternetDialog()
            return
        }

        val prefs = getSharedPreferences("sesionUser", MODE_PRIVATE)
        // A missing key yields "2", which matches neither session branch, so a first launch goes
        // to LoginActivity.
        val sesion = prefs.getString("sesion", "2")
        val usuario = prefs.getInt("id", 0)
        val tipoUser = prefs.getInt("tipoUsuario", 0)

        navigate(sesion, tipoUser, usuario, prefs)
    }

    private fun navigate(sesion: String?, tipoUser: Int, usuario: Int, prefs: SharedPreferences) {
        handler.postDelayed({
            if (alreadyOpened) return@postDelayed
            alreadyOpened = true

            // Example: sesion "1" with tipoUser 1 opens HomeActivity, "1" with 2 opens
            // HomeActivityRutas or Login, and "1" with 3 or any sesion other than "1" opens Login.
            val intent = when {
                sesion == "1" && tipoUser == 1 -> {
                    val autorizacion = prefs.getString("BasicAuthorization", "") ?: ""
                    val sesionID = prefs.getString("SesionID", "") ?: ""
                    Intent(this, HomeActivity::class.java).apply {
                        putExtra("usuario", usuario)
                        putExtra("BasicAuthorization", autorizacion)
                        putExtra("sesion", sesionID)
                    }
                }

                sesion == "1" && tipoUser == 2 -> {
                    val nombre   = prefs.getString("name", "") ?: ""
                    val id       = prefs.getInt("id", 0)
                    val token    = prefs.getString("tokenID", "") ?: ""
                    val clienteId = prefs.getInt("cliente_id", 0)

                    Log.d("SPLASH_RUTAS", "id=$id cliente=$clienteId tokenVacio=${token.isBlank()}")

                    // A blank token or a cliente_id of 0 counts as an incomplete session.
                    if (token.isBlank() || clienteId == 0) {
                        Log.e("SPLASH_RUTAS", "Sesión incompleta. tokenVacio=${token.isBlank()}, cliente=$clienteId")
                        // commit writes the cleared file synchronously before Login starts, so the
                        // next launch reads the default "2" and does not loop back here.
                        prefs.edit().clear().commit()
                        Intent(this, LoginActivity::class.java)
                    } else {
                        Intent(this, HomeActivityRutas::class.java).apply {
                            // CLEAR_TASK with NEW_TASK starts the route home as the root of a
                            // fresh task, dropping any activities stacked under the splash.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            putExtra("name", nombre)
                            putExtra("id", id)
                            putExtra("tokenID", token)
                            putExtra("cliente_id", clienteId)
                        }
                    }
                }

                // No hay sesión válida
                else -> Intent(this, LoginActivity::class.java)
            }

            startActivity(intent)
            // Finishing removes the splash, so Back from the next screen does not return to it.
            finish()
        }, SPLASH_SCREEN_DELAY)
    }

    fun showNoInternetDialog() {
        AlertDialog.Builder(this)
            .setTitle("Sin conexión")
            .setMessage("Necesitas conexión a Internet WIFI o datos, para usar la aplicación.")
            .setCancelable(false)
            .setPositiveButton("Reintentar") { _, _ ->
                recreate() // vuelve a intentar cargar la app
            }
            .setNegativeButton("Salir") { _, _ ->
                finish() // cierra la app
            }
            .show()
    }

    /**
     * True only when there is an active network whose capabilities include
     * NET_CAPABILITY_INTERNET, and false when either lookup returns null.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
