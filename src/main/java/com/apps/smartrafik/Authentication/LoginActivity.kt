/*
 * Handles sign-in: it checks the email and password typed in, picks one of two presenter services
 * by the email's domain, and then, in one of two success callbacks, saves session data to the
 * "sesionUser" preferences before opening a home screen. The presenter reports back through the
 * InterfazLogin.Vista callbacks, and the alert dialog reports back through InterfazAlert.Vista. A
 * progress dialog is shown just before a service call, and every callback that follows dismisses
 * it. A second button switches the password field between masked and plain text.
 */
package com.apps.smartrafik.Authentication

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.apps.smartrafik.Alertas.AlertaDialogo
import com.apps.smartrafik.Alertas.InterfazAlert
import com.apps.smartrafik.Authentication.Interfaz.InterfazLogin
import com.apps.smartrafik.Authentication.Modelo.ItemUser
import com.apps.smartrafik.Authentication.Modelo.ItemUserRutas
import com.apps.smartrafik.Authentication.Presentador.PresenterLogin
import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.HomeActivityRutas
import com.apps.smartrafik.R
import com.apps.smartrafik.databinding.ActivityLoginBinding
import com.britenix.pleasewait.PleaseWaitDialog

class LoginActivity : AppCompatActivity(), InterfazLogin.Vista, InterfazAlert.Vista {
    /**
     * True while the password field is masked. Each press of the eye button flips it together with
     * the icon and the transformation method.
     */
    var mostrarpass: Boolean=true
    private lateinit var binding: ActivityLoginBinding
    var presenterLogin: PresenterLogin? = null
    var progressDialog: PleaseWaitDialog? = null
    var alertDialog: AlertaDialogo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets the layout draw behind the status bar, and the transparent status bar colour lets
        // that content show through.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT


        val vers ="3.15.0"
        binding.nameversionL.text= "Versión ${vers}"


        // The presenter and both dialogs get this activity as their context and as their callback
        // target. They are created before the listeners are set, because the handlers use them
        // through !!.
        presenterLogin = PresenterLogin(this,this)
        progressDialog = PleaseWaitDialog(this)
        alertDialog = AlertaDialogo(this,this)
        progressDialog!!.setTitle("Por favor espere")
        progressDialog!!.setMessage("Cargando...")

        binding.btnlogin.setOnClickListener {

            val email = binding.username.text.toString().trim()
            val password = binding.passwordTe.text.toString().trim()

            // The checks run in order: empty email, email format, then empty password. Each failed
            // check shows an alert and returns before anything is saved or sent. Dismissing the
            // progress dialog here is harmless, since it is only shown later.
            if (email.isEmpty()) {
                progressDialog!!.dismiss()
                alertDialog!!.showLoad("Alerta", "Campo email requerido")
                return@setOnClickListener
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                progressDialog!!.dismiss()
                alertDialog!!.showLoad("Alerta", "Formato de email inválido")
                return@setOnClickListener
            }

            if (password.isEmpty()) {
                progressDialog!!.dismiss()
                alertDialog!!.showLoad("Alerta", "Campo contraseña requerido")
                return@setOnClickListener
            }

            val domain = email.substringAfter("@")


            // The system property overrides the default URL. The result is saved under
            // "nombreServer" on every valid attempt, before either service is called.
            val url = System.getProperty("smartrafik.tracking.url", "https://gps.rastreo.example/")!!
            val pref = getSharedPreferences("urlServer", Context.MODE_PRIVATE).edit()
            pref.putString("nombreServer", url)
            pref.apply()

            // El dominio del email decide qué servicio de login se usa
            if (domain == "flota.example" || domain == "cliente.example") {
                // The progress dialog stays up until success, error or errorLogin dismisses it.
                progressDialog!!.show()
                presenterLogin!!.loadService(email, password)
            } else {
                progressDialog!!.show()
                presenterLogin!!.loadService2(email, password)
            }
        }

        // Each press flips the field's visibility; the icon shows the mode that a press will
        // switch to next.
        binding.mostrarpassword.setOnClickListener {

            if (mostrarpass) {
                binding.mostrarpassword.setImageResource(R.drawable.eye_slash)
                binding.passwordTe.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mostrarpass = false
            } else {
                binding.mostrarpassword.setImageResource(R.drawable.eye)
                binding.passwordTe.transformationMethod = PasswordTransformationMethod.getInstance()
                mostrarpass = true
            }
        }
    }

    /**
     * Rebuilds the credentials from the input fields instead of from its parameters. The user data
     * comes from obj, and sesion is stored as "SesionID" and passed to HomeActivity.
     */
    override fun successLogin(obj: ItemUser, sesion: String) {
        println("SUCCESS LOGIN $obj")

        progressDialog!!.dismiss()
        // The stored credentials are the trimmed ones that the login used.
        val usuario = binding.username.text.toString().trim()
        val contrasena = binding.passwordTe.text.toString().trim()


        val basicAuth="Basic "+ Base64.encodeToString(String.format("%s:%s",usuario,contrasena).toByteArray(),Base64.NO_WRAP)

        // All of these edits go into one editor and are written together by the single apply()
        // call below. zoom is stored as an Int through toInt().
        val pref = getSharedPreferences("sesionUser", Context.MODE_PRIVATE).edit()
        pref.putString("sesion","1")
        pref.putString("sesionBandera","1")
        pref.putInt("tMap",1)
        pref.putString("usuario",usuario)
        pref.putString("contrasena",contrasena)

        pref.putInt("id",obj.id)
        pref.putString("name",obj.name)
        pref.putString("email",obj.email)
        pref.putString("phone",obj.phone)
        pref.putBoolean("readonly",obj.readonly)
        pref.putBoolean("administrator",obj.administrator)
        pref.putString("map",obj.map)
        pref.putInt("zoom",obj.zoom.toInt())
        pref.putString("coordinateFormat",obj.coordinateFormat)
        pref.putBoolean("disabled",obj.disabled)
        pref.putInt("deviceLimit",obj.deviceLimit)
        pref.putInt("userLimit",obj.userLimit)
        pref.putBoolean("deviceReadonly",obj.deviceReadonly)
        pref.putBoolean("limitCommands",obj.limitCommands)
        pref.putString("poiLayer",obj.poiLayer)

        pref.putString("BasicAuthorization",basicAuth)
        pref.putString("SesionID",sesion)
        pref.putString("fibona",contrasena)
        // This path stores 1 here, while successLoginRutas stores 2 under the same key.
        pref.putInt("tipoUsuario",1)
        pref.apply()

        // Calling finish() after starting the home screen takes the login screen off the back
        // stack.
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("usuario",obj.id)
        intent.putExtra("BasicAuthorization",basicAuth)
        intent.putExtra("sesion",sesion)
        startActivity(intent)
        finish()
    }

    /**
     * Stores the token and the fields of obj.user in the same "sesionUser" file. No credentials or
     * Basic header are stored on this path. HomeActivityRutas gets the id, name, token and
     * cliente_id as extras.
     */
    override fun successLoginRutas(obj: ItemUserRutas) {
        println("SUCCESS LOGIN RUTAS$obj")
        progressDialog!!.dismiss()
        val pref = getSharedPreferences("sesionUser", Context.MODE_PRIVATE).edit()
        pref.putString("sesion", "1")
        pref.putString("sesionBandera", "1")
        pref.putInt("tMap", 1)
        pref.putString("tokenID", obj.token)

        pref.putInt("cliente_id", obj.user.cliente_id)
        pref.putString("created_at", obj.user.created_at)
        pref.putString("email", obj.user.email)
        pref.putString("email_verified_at", obj.user.email_verified_at.toString())
        pref.putInt("id", obj.user.id)
        pref.putString("name", obj.user.name)
        pref.putInt("role_id", obj.user.role_id)
        pref.putString("updated_at", obj.user.updated_at)



        pref.putInt("tipoUsuario",2)

        pref.apply()

        val intent = Intent(this, HomeActivityRutas::class.java)
        intent.putExtra("id", obj.user.id)
        intent.putExtra("name", obj.user.name)
        intent.putExtra("tokenID", obj.token)
        intent.putExtra("cliente_id", obj.user.cliente_id)
        startActivity(intent)
        finish()
    }

    /**
     * Shows the same wrong-credentials alert as errorLogin, whatever the text in mensaje. mensaje
     * only reaches the console.
     */
    override fun error(mensaje: String) {
        progressDialog!!.dismiss()
        alertDialog!!.showLoad("Error ","Usuario o Contraseña incorrectos")
        println("Error $mensaje")
    }

    override fun errorLogin() {
        progressDialog!!.dismiss()
        alertDialog!!.showLoad("Error","Usuario o Contraseña incorrectos")
        println("Error login")
    }

    /**
     * Called back by the alert dialog; it only logs.
     */
    override fun successDialogo() {
        println("sucedio el dialogo")
    }
}
