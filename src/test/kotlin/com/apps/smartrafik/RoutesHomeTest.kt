/*
 * Logs in through the login screen against a StandInServer serving the data file, follows the
 * activity the login starts, and checks HomeActivityRutas through its list rows, the map stub's
 * markers and polylines, toasts and dialogs. Route 21 (Ruta Centro) gets per-test hours. Other
 * routes keep the data file's hours. Schedule tests build hour windows from the current clock with
 * clock and insideNow, so they pass at any hour. Some tests set horaInicioRuta and horaFinRuta
 * directly and advance the main looper a minute so the activity's next schedule check sees them. A
 * server, once started, is shut down after each test.
 */
package com.apps.smartrafik

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.smartrafik.Home.HomeActivityRutas
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** The routes list, stops and directions, the assigned unit in its schedule, live updates. */
@RunWith(RobolectricTestRunner::class)
class RoutesHomeTest {
    /**
     * Null until home() or a test starts one, so stop() does nothing for tests that never start a
     * server.
     */
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.shutdown()
    }

    /** Logs rosa in against the stand-in, route 21's hours set to [inicio] - [fin], with [change] made to the data. */
    private fun home(inicio: String = "06:00:00", fin: String = "09:00:00", change: JsonObject.() -> Unit = {}): HomeActivityRutas {
        val data = StandInServer.load()
        // Only route 21 takes the given hours; e.g. Ruta Norte keeps 14:00:00 to 17:00:00, as the
        // list test expects.
        data.item("rutas", 21).apply {
            addProperty("hora_inicio", inicio)
            addProperty("hora_fin", fin)
        }
        // Runs after the hours are written and before the server starts, so a change can reshape
        // any list, stops included, or even override those hours.
        data.change()
        server = StandInServer(data).start().apply { pointAppHere() }
        Phone.wifi()
        // login returns once the login has started an activity or shown its error; next then
        // starts that activity, and the cast throws if the login led anywhere else.
        val home = Phone.next(Phone.login("rosa@transportes.example", "rutas123")) as HomeActivityRutas
        // The data holds three routes, so a full adapter means the routes reply has arrived before
        // any test reads rows.
        Phone.waitUntil { home.list.adapter!!.itemCount == 3 }
        return home
    }

    private val HomeActivityRutas.list get() = findViewById<RecyclerView>(R.id.rvResultados)

    private fun HomeActivityRutas.rows(): List<String> {
        // Lets pending layout and filter work run first; findViewHolderForAdapterPosition gives
        // null for a row not laid out, and the !! then throws.
        Phone.idle(100)
        // Each row becomes its visible texts joined by " / ", e.g. "Ruta Centro / 06:00:00 |
        // 09:00:00".
        return (0 until list.adapter!!.itemCount).map {
            Phone.texts(list.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" / ")
        }
    }

    /** Taps the route, then waits for its line unless it has no stops to draw one from. */
    private fun HomeActivityRutas.select(nombre: String, withLine: Boolean = true) {
        // indexOfFirst gives -1 when no row starts with nombre, and the view-holder lookup then
        // fails.
        val index = rows().indexOfFirst { it.startsWith(nombre) }
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // The line comes from a reply on another thread, so this polls with waitUntil instead of a
        // single idle.
        if (withLine) Phone.waitUntil { mMap.polylines.isNotEmpty() }
    }

    /** Selects a route whose data hours are elsewhere, then lets the next schedule check find it running. */
    private fun HomeActivityRutas.selectWithinItsSchedule(nombre: String, withLine: Boolean = true) {
        select(nombre, withLine)
        val (inicio, fin) = insideNow()
        horaInicioRuta = inicio
        horaFinRuta = fin
        // Advances the looper clock by one minute so the check runs with the overridden hours.
        Phone.idle(60_000)
    }

    /**
     * Wraps at midnight: at 23:50, clock(30) gives "00:20:00" and clock(-30) gives "23:20:00".
     */
    private fun clock(minutes: Long): String =
        LocalTime.now().plusMinutes(minutes).format(DateTimeFormatter.ofPattern("HH:mm:ss"))

    /** Route hours around now that stay within today, so the window holds at any hour. */
    private fun insideNow(): Pair<String, String> {
        val now = LocalTime.now()
        // At 00:10, clock(-30) would give "23:40:00", later than the end, which rutaEstaEnTiempo
        // reads as an overnight route; pinning the start to midnight keeps a same-day window.
        val start = if (now.hour == 0 && now.minute < 30) "00:00:00" else clock(-30)
        val end = if (now.hour == 23 && now.minute >= 30) "23:59:59" else clock(30)
        return start to end
    }

    /**
     * Points are compared within 1e-5 degrees on each axis rather than by equality.
     */
    private fun near(a: LatLng, b: LatLng) =
        Math.abs(a.latitude - b.latitude) < 1e-5 && Math.abs(a.longitude - b.longitude) < 1e-5

    @Test
    fun routesListShowsHoursAndFiltersByName() {
        val home = home()
        assertEquals(listOf("Ruta Centro / 06:00:00 | 09:00:00", "Ruta Norte / 14:00:00 | 17:00:00",
            "Ruta Sur / 10:00:00 | 12:00:00"), home.rows())
        // "NORTE" still matches "Ruta Norte", so filtering ignores case.
        home.findViewById<EditText>(R.id.searchInput).setText("NORTE")
        assertEquals(listOf("Ruta Norte / 14:00:00 | 17:00:00"), home.rows())
    }

    @Test
    fun withoutClientOrTokenNothingLoads() {
        Phone.wifi()
        // No cliente_id extra is given, so the screen treats the session as invalid and never sets
        // an adapter.
        val home = Phone.start(HomeActivityRutas::class.java, Intent(Phone.context, HomeActivityRutas::class.java)
            .putExtra("name", "Rosa").putExtra("tokenID", "t"))
        assertEquals("Sesión inválida. Inicia sesión nuevamente.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, home.list.adapter)
    }

    @Test
    fun aCrashStillReachesTheHandlerBeforeTheScreens() {
        // The handler in place before the test is restored in finally, so the replacement cannot
        // leak into later tests.
        val system = Thread.getDefaultUncaughtExceptionHandler()
        val caught = ArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> caught.add(e) }
        try {
            Phone.start(HomeActivityRutas::class.java)
            val crash = IllegalStateException("parse")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf<Throwable>(crash), caught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system)
        }
    }

    @Test
    fun withoutNetworkAsksToRetry() {
        Phone.offline()
        Phone.start(HomeActivityRutas::class.java)
        assertTrue(Phone.dialogTexts().containsAll(listOf("Sin conexión", "Reintentar", "Salir")))
    }

    @Test
    fun anExpiredTokenShowsTheGeneralError() {
        server = StandInServer(StandInServer.load()).start().apply { pointAppHere() }
        Phone.wifi()
        Phone.start(HomeActivityRutas::class.java, Intent(Phone.context, HomeActivityRutas::class.java)
            .putExtra("name", "Rosa").putExtra("tokenID", "expired").putExtra("cliente_id", 3))
        Phone.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error general .- 401 - Token inválido o sesión expirada", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectingARouteDrawsNumberedStopsAndTheDirectionsLine() {
        val home = home()
        home.select("Ruta Centro")
        assertEquals("Ruta Centro", home.findViewById<TextView>(R.id.txtTituloRuta).text.toString())
        assertEquals("06:00:00 | 09:00:00", home.findViewById<TextView>(R.id.txtDetalleRuta).text.toString())
        val stops = home.mMap.markers
        assertEquals(listOf("Parada 1: Plaza Mayor", "Parada 2: Mercado", "Parada 3: Terminal"), stops.map { it.title })
        assertEquals("🕒 06:10:00", stops[0].snippet)
        stops[0].showInfoWindow()
        assertEquals(listOf("Parada 1: Plaza Mayor", "🕒 06:10:00"), Phone.texts(stops[0].infoWindow))
        val line = home.mMap.polylines.single().points
        val expected = listOf(LatLng(19.4326, -99.1332), LatLng(19.44, -99.14), LatLng(19.45, -99.15))
        assertTrue(line.toString(), line.size == 3 && line.indices.all { near(line[it], expected[it]) })
        // The camera centres on the stops' bounds: lat (19.4326 + 19.45) / 2 = 19.4413, lon
        // (-99.1332 - 99.15) / 2 = -99.1416.
        assertTrue(near(LatLng(19.4413, -99.1416), home.mMap.cameraPosition.target))
    }

    @Test
    fun insideItsScheduleTheAssignedUnitIsDrawnAndClearedOutside() {
        val (inicio, fin) = insideNow()
        val home = home(inicio, fin)
        home.select("Ruta Centro")
        Phone.waitUntil { home.markers1Array.isNotEmpty() }
        assertEquals(12, home.idUnidad)
        assertTrue(home.mMap.markers.filter { it.title == "Camion 12" }.all { it.position == LatLng(19.44, -99.14) })
        assertTrue(home.markers1Array[0].snippet.contains("Encendido: No"))
        // Moving both hours three to four hours ahead puts the route outside its window at the
        // next minute's check.
        home.horaInicioRuta = clock(180)
        home.horaFinRuta = clock(240)
        Phone.idle(60_000)
        assertTrue(home.markers1Array.isEmpty())
        assertTrue(home.mMap.markers.none { it.title == "Camion 12" })
    }

    @Test
    fun aRouteRunningPastMidnightShowsItsUnitThroughTheNight() {
        // A start later than the end marks an overnight route; started 60 minutes ago and ending
        // 120 minutes ago, it runs through now.
        val home = home(clock(-60), clock(-120))
        home.select("Ruta Centro")
        Phone.waitUntil { home.markers1Array.isNotEmpty() }
        assertEquals(12, home.idUnidad)
    }

    @Test
    fun outsideItsScheduleNoUnitIsRequested() {
        val home = home(clock(180), clock(240))
        home.select("Ruta Centro")
        Phone.idle(500)
        assertTrue(home.markers1Array.isEmpty())
        // Only the three stop markers remain, so no unit was drawn.
        assertEquals(3, home.mMap.markers.size)
    }

    @Test
    fun aUnitWithoutPositionIsDrawnAtTheFirstStop() {
        val home = home()
        home.selectWithinItsSchedule("Ruta Norte")
        Phone.waitUntil { home.markers1Array.isNotEmpty() }
        assertTrue(home.mMap.markers.filter { it.title == "Camion 14" }.all { it.position == LatLng(19.5, -99.2) })
    }

    @Test
    fun aUnitWithoutPositionOnARouteWithoutStopsIsNotDrawnAndNoErrorShows() {
        // Removes route 22's stops, leaving Ruta Norte with no stops and so no line.
        val home = home { getAsJsonArray("paradas").removeAll { it.asJsonObject.get("ruta_id").asInt == 22 } }
        home.selectWithinItsSchedule("Ruta Norte", withLine = false)
        Phone.waitUntil { home.idUnidad == 14 }
        // Gives late replies time to arrive and run before checking that nothing was drawn or
        // reported.
        repeat(10) { Thread.sleep(50); Phone.idle() }
        assertTrue(home.markers1Array.isEmpty())
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRouteWithoutAUnitShowsTheGeneralError() {
        val home = home()
        home.selectWithinItsSchedule("Ruta Sur")
        Phone.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error general .- Hubo un error con las asignaciones", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun socketReportsMoveTheAssignedUnit() {
        val (inicio, fin) = insideNow()
        val home = home(inicio, fin)
        home.select("Ruta Centro")
        // Waiting for one open socket ensures the app is listening before the report is pushed.
        Phone.waitUntil { home.markers1Array.isNotEmpty() && server!!.openSockets() == 1 }
        // %2B in the query encodes the "+" of the time's offset.
        Phone.report(server!!, "id=12&lat=19.46&lon=-99.16&speed=8&ignition=true&time=2026-12-12T11:00:00.000%2B00:00")
        Phone.waitUntil { home.markers1Array[0].snippet.contains("Encendido: Si") }
        // The position is asserted only after 3.1 s more looper time, after the snippet has
        // already changed.
        Phone.idle(3100)
        assertEquals(LatLng(19.46, -99.16), home.markers1Array[0].position)
        assertTrue(home.mMap.markers.filter { it.title == "Camion 12" }.all { it.position == LatLng(19.46, -99.16) })
    }

    @Test
    fun scheduleWindowKeepsItsMarginsAndWrapsPastMidnight() {
        // Built without setup(), so no lifecycle callback runs and only the schedule method is
        // exercised.
        val home = org.robolectric.Robolectric.buildActivity(HomeActivityRutas::class.java).get()
        assertTrue(home.rutaEstaEnTiempo(clock(10), clock(60)))       // starts within the 20-minute margin
        assertTrue(!home.rutaEstaEnTiempo(clock(30), clock(60)))      // starts after the margin
        assertTrue(!home.rutaEstaEnTiempo(clock(-60), clock(-30)))    // ended before the margin
        assertTrue(home.rutaEstaEnTiempo(clock(-60), clock(-120)))    // runs overnight, through now
        // The "null" strings yield false instead of a window.
        assertTrue(!home.rutaEstaEnTiempo("null", "null"))
    }
}
