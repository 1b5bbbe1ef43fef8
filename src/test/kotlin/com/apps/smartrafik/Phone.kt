package com.apps.smartrafik

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.apps.smartrafik.Authentication.LoginActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** Drives the app under Robolectric as a phone would: network, main looper, activity starts. */
object Phone {
    /**
     * A getter, not a stored value: Robolectric makes a new application for each test, and this
     * object outlives them.
     */
    val context: Context get() = RuntimeEnvironment.getApplication()

    private val connectivity get() = context.getSystemService(ConnectivityManager::class.java)

    /** The network a phone on Wi-Fi with internet reports. */
    fun wifi() {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network Wi-Fi transport and the internet capability; the network itself
        // is the shadow's default one.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    fun offline() = shadowOf(connectivity).setActiveNetworkInfo(null)

    /**
     * Advances the main looper's clock by millis and runs every task due by then; 0 runs only what
     * is due now.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

    /** Runs the main looper until [done] holds, while server replies arrive on other threads. */
    fun waitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        // Wall-clock time, since replies come on real threads that the looper's clock does not
        // move.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(context, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Starts the activity that [from] asked for, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity {
        // Takes the intent off the queue, unlike the peek in login, so this still finds the one
        // login started.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Fills the login form and submits it. */
    fun submitLogin(email: String, password: String): LoginActivity {
        val login = start(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username).setText(email)
        login.findViewById<EditText>(R.id.passwordTe).setText(password)
        login.findViewById<View>(R.id.btnlogin).performClick()
        return login
    }

    /** Logs in and waits until the login opens the next screen or shows its error. */
    fun login(email: String, password: String): LoginActivity = submitLogin(email, password).also { login ->
        waitUntil { shadowOf(login).peekNextStartedActivity() != null || "Usuario o Contraseña incorrectos" in dialogTexts() }
    }

    /** A GPS device reporting to the stand-in server. */
    fun report(server: stubs.server.StandInServer, query: String) =
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url("/api/report?$query")).build())
            .execute().use { check(it.isSuccessful) }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Every visible text under [view] (a hint where a field is empty), in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank text falls back to the hint; a blank hint adds nothing.
        view is TextView -> listOf(view.text.ifBlank { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun dialogTexts(): List<String> = latestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    /** Clicks the visible view under [root] whose text is [text]. */
    fun click(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Depth-first, first match wins; no match throws at the !!.
        find(root)!!.performClick()
        idle()
    }
}
