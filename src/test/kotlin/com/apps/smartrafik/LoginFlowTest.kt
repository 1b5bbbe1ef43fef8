/*
 * Logs in through LoginActivity with a fleet and a routes account. It checks what each stores in
 * sesionUser, which home activity opens, and the alert shown on a bad password. It also checks
 * that logout, behind a confirmation dialog, clears three preference files and returns to
 * LoginActivity.
 */
package com.apps.smartrafik

import android.content.Context
import android.util.Base64
import android.view.View
import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.HomeActivityRutas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fleet login, routes login, the please-wait dialog and logout, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest : StandInTest() {
    /**
     * A getter, so every read sees what the activity committed up to that point.
     */
    private val session get() = Phone.context.getSharedPreferences("sesionUser", Context.MODE_PRIVATE)

    @Test
    fun fleetLoginShowsPleaseWaitStoresTheSessionAndOpensHome() {
        val login = Phone.submitLogin("ana@flota.example", "flota123")
        // The dialog is read while the login is still pending. It must be gone once the next
        // activity has been started.
        val pleaseWait = Phone.latestDialog()!!
        assertTrue(pleaseWait.isShowing)
        assertEquals(listOf("Por favor espere", "Cargando..."), Phone.dialogTexts())
        Phone.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertFalse(pleaseWait.isShowing)
        assertEquals(HomeActivity::class.java.name, shadowOf(login).peekNextStartedActivity().component!!.className)
        assertEquals("1", session.getString("sesion", null))
        // A fleet login stores tipoUsuario 1 and the routes login 2. The routes test expects 2.
        assertEquals(1, session.getInt("tipoUsuario", 0))
        assertEquals(7, session.getInt("id", 0))
        // BasicAuthorization is "Basic " plus Base64 of email colon password. NO_WRAP keeps a line
        // break from ending the value.
        val basic = "Basic " + Base64.encodeToString("ana@flota.example:flota123".toByteArray(), Base64.NO_WRAP)
        assertEquals(basic, session.getString("BasicAuthorization", null))
        // SesionID keeps the cookie name ahead of its value.
        assertTrue(session.getString("SesionID", "")!!.startsWith("JSESSIONID="))
    }

    @Test
    fun fleetLoginOfAUserWithAFractionalMapCentreOpensHomeAndItsSocket() {
        // Gives user 7 a fractional zoom of 12.5 and a map centre. Login must still reach
        // HomeActivity and open exactly one socket.
        serveWith {
            item("trackingUsers", 7).apply {
                addProperty("latitude", 19.4326)
                addProperty("longitude", -99.1332)
                addProperty("zoom", 12.5)
            }
        }
        val home = Phone.next(Phone.login("ana@flota.example", "flota123"))
        assertTrue(home is HomeActivity)
        Phone.waitUntil { server.openSockets() == 1 }
    }

    @Test
    fun fleetLoginWithAWrongPasswordShowsTheAlert() {
        val login = Phone.login("ana@flota.example", "wrong")
        assertTrue(Phone.dialogTexts().containsAll(listOf("Error ", "Usuario o Contraseña incorrectos")))
        // A failed login starts no activity and writes no sesion key.
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(session.contains("sesion"))
    }

    @Test
    fun routesLoginStoresTokenAndClientAndOpensRoutesHome() {
        val login = Phone.login("rosa@transportes.example", "rutas123")
        // A routes account opens HomeActivityRutas instead of HomeActivity.
        assertEquals(HomeActivityRutas::class.java.name, shadowOf(login).peekNextStartedActivity().component!!.className)
        assertEquals(2, session.getInt("tipoUsuario", 0))
        // The routes login stores client 3 and a non-empty tokenID.
        assertEquals(3, session.getInt("cliente_id", 0))
        assertTrue(session.getString("tokenID", "")!!.isNotEmpty())
    }

    @Test
    fun routesLoginFailureShowsTheAlert() {
        val login = Phone.login("rosa@transportes.example", "wrong")
        assertTrue(Phone.dialogTexts().contains("Usuario o Contraseña incorrectos"))
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    /**
     * Shared by both home screens. Cancelar must leave the activity running, while Aceptar must
     * finish it, start LoginActivity and empty sesionUser, UnidadInfo and SocketCreate.
     */
    private fun logoutFrom(email: String, password: String) {
        val home = Phone.next(Phone.login(email, password))
        Phone.idle(100)
        home.findViewById<View>(R.id.salir).performClick()
        Phone.idle()
        assertTrue(Phone.dialogTexts().containsAll(listOf("Confirmación", "¿Cerrar Sesión?")))
        Phone.click(Phone.latestDialog()!!.window!!.decorView, "Cancelar")
        assertFalse(home.isFinishing)
        home.findViewById<View>(R.id.salir).performClick()
        Phone.idle()
        Phone.click(Phone.latestDialog()!!.window!!.decorView, "Aceptar")
        assertTrue(home.isFinishing)
        // Unlike peekNextStartedActivity, nextStartedActivity consumes the recorded intent.
        assertEquals("com.apps.smartrafik.Authentication.LoginActivity", shadowOf(home).nextStartedActivity.component!!.className)
        for (prefs in listOf("sesionUser", "UnidadInfo", "SocketCreate"))
            assertTrue(prefs, Phone.context.getSharedPreferences(prefs, Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun logoutFromFleetHome() = logoutFrom("ana@flota.example", "flota123")

    @Test
    fun logoutFromRoutesHome() = logoutFrom("rosa@transportes.example", "rutas123")
}
