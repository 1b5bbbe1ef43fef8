/*
 * Checks LoginActivity's form. Each empty or malformed field raises an alert with its own message.
 * The invalid-email message must fit inside its TextView. The eye icon switches the password mask
 * and its own drawable together.
 */
package com.apps.smartrafik

import android.text.method.PasswordTransformationMethod
import com.apps.smartrafik.Authentication.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

/** The login form's checks and the password toggle. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginFormTest {
    /**
     * JUnit builds a new instance per test method, so each test gets a fresh LoginActivity.
     */
    private val login = Phone.start(LoginActivity::class.java)

    /**
     * Fills both fields, taps login, idles, then returns the texts Phone.dialogTexts reads from
     * the dialogs.
     */
    private fun submit(email: String, password: String): List<String> {
        login.findViewById<EditText>(R.id.username).setText(email)
        login.findViewById<EditText>(R.id.passwordTe).setText(password)
        login.findViewById<Button>(R.id.btnlogin).performClick()
        Phone.idle()
        return Phone.dialogTexts()
    }

    @Test
    fun eachMissingOrBadFieldShowsTheAlert() {
        assertTrue(submit("", "x").containsAll(listOf("Alerta", "Campo email requerido", "Aceptar")))
        // Aceptar must close the alert before the next submit.
        Phone.click(Phone.latestDialog()!!.window!!.decorView, "Aceptar")
        assertFalse(Phone.latestDialog()!!.isShowing)
        // A value without an at sign counts as a bad email format.
        assertTrue(submit("no-arroba", "x").contains("Formato de email inválido"))
        val found = ArrayList<View>()
        Phone.latestDialog()!!.window!!.decorView.findViewsWithText(found, "Formato de email inválido", View.FIND_VIEWS_WITH_TEXT)
        val message = found.single() as TextView
        // A text layout taller than its view would mean the message is cut off.
        assertTrue("message cut", message.height >= message.layout.height)
        assertTrue(submit("ana@flota.example", "").contains("Campo contraseña requerido"))
    }

    @Test
    fun eyeShowsAndHidesThePassword() {
        val eye = login.findViewById<ImageView>(R.id.mostrarpassword)
        val password = login.findViewById<EditText>(R.id.passwordTe)
        // Reads the starting mask state instead of assuming it, so the checks hold whichever way
        // the layout starts.
        val hidden = password.transformationMethod is PasswordTransformationMethod
        eye.performClick()
        assertEquals(!hidden, password.transformationMethod is PasswordTransformationMethod)
        // A visible password shows eye_slash and a masked one shows eye.
        assertEquals(if (hidden) R.drawable.eye_slash else R.drawable.eye, shadowOf(eye.drawable).createdFromResId)
        eye.performClick()
        // A second tap restores the starting state and the matching drawable.
        assertEquals(hidden, password.transformationMethod is PasswordTransformationMethod)
        assertEquals(if (hidden) R.drawable.eye else R.drawable.eye_slash, shadowOf(eye.drawable).createdFromResId)
    }
}
