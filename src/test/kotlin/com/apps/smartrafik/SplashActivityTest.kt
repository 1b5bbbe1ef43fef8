/*
 * Sets the network state and a stored session in the "sesionUser" preferences, starts
 * SplashActivity, advances the looper 1.2 s past its delay, and checks which activity it started
 * and that it finished. Offline, it shows a retry dialog and starts nothing.
 */
package com.apps.smartrafik

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.apps.smartrafik.Authentication.LoginActivity
import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.HomeActivityRutas
import com.apps.smartrafik.Splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Where the splash goes, from the network and the stored session. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun session(vararg values: Pair<String, Any>) {
        val editor = Phone.context.getSharedPreferences("sesionUser", Context.MODE_PRIVATE).edit()
        // Int values use putInt; any other value is cast to String, so another type throws. commit
        // writes before the splash reads.
        for ((key, value) in values) if (value is Int) editor.putInt(key, value) else editor.putString(key, value as String)
        editor.commit()
    }

    private fun routedTo(): String {
        val splash = Phone.start(SplashActivity::class.java)
        Phone.idle(1200)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun withoutInternetAsksToRetryOrLeave() {
        Phone.offline()
        val splash = Phone.start(SplashActivity::class.java)
        Phone.idle(1200)
        assertTrue(Phone.dialogTexts().containsAll(listOf("Sin conexión", "Reintentar", "Salir")))
        (Phone.latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Phone.idle()
        assertTrue(splash.isFinishing)
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun fleetSessionOpensHome() {
        Phone.wifi()
        session("sesion" to "1", "tipoUsuario" to 1, "id" to 7)
        assertEquals(HomeActivity::class.java.name, routedTo())
    }

    @Test
    fun routesSessionWithTokenAndClientOpensRoutesHome() {
        Phone.wifi()
        session("sesion" to "1", "tipoUsuario" to 2, "tokenID" to "t", "cliente_id" to 3)
        assertEquals(HomeActivityRutas::class.java.name, routedTo())
    }

    @Test
    fun incompleteRoutesSessionIsWipedAndGoesToLogin() {
        Phone.wifi()
        // A routes session lacking tokenID counts as incomplete.
        session("sesion" to "1", "tipoUsuario" to 2, "cliente_id" to 3)
        assertEquals(LoginActivity::class.java.name, routedTo())
        // The whole session is cleared, not just the missing key.
        assertTrue(Phone.context.getSharedPreferences("sesionUser", Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun noSessionGoesToLogin() {
        Phone.wifi()
        assertEquals(LoginActivity::class.java.name, routedTo())
    }
}
