/*
 * Drives HomeActivity under Robolectric with native graphics, starting from a login in each test.
 * It checks the units list, its search filter and the card's visibility, then selecting a unit and
 * its three markers. It also covers socket reports that change status and position, empty or
 * refused results, and CustomSuggestionsAdapter. The helpers read rows back from the RecyclerView
 * after idling and wait on the item or marker count. Most tests therefore expect the served data
 * to hold two units, one online and one offline.
 */
package com.apps.smartrafik

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.apps.smartrafik.Home.Adaptador.CustomSuggestionsAdapter
import com.apps.smartrafik.Home.HomeActivity
import com.apps.smartrafik.Home.Modelo.Attributes
import com.apps.smartrafik.Home.Modelo.Item_UnidadesItem
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The units list, a unit on the map, live updates and the suggestions, through HomeActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FleetHomeTest : StandInTest() {
    /**
     * A getter, so the preferences are fetched again on every read and see values the activity
     * committed after the test started.
     */
    private val unidadInfo get() = Phone.context.getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)

    /**
     * Defaults to the fleet account used by most tests. The as cast throws if the login leads to
     * any other activity.
     */
    private fun home(email: String = "ana@flota.example", password: String = "flota123") =
        Phone.next(Phone.login(email, password)) as HomeActivity

    private val HomeActivity.list get() = findViewById<RecyclerView>(R.id.rvResultados)
    private val HomeActivity.card get() = findViewById<View>(R.id.cardResultados)

    /** Each shown row as name to lock tint. */
    private fun HomeActivity.rows(): List<Pair<String, Int?>> {
        // Idles first so rows rebound after a filter change or report are laid out before being
        // read. findViewHolderForAdapterPosition returns null for a row not laid out, which the !!
        // turns into a failure.
        Phone.idle(100)
        return (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.titleItem).text.toString() to
                row.findViewById<ImageView>(R.id.lockIcon).imageTintList?.defaultColor
        }
    }

    /**
     * Waits until both units are bound, so later assertions run against the full list.
     */
    private fun loaded(): HomeActivity = home().also { h -> Phone.waitUntil { h.list.adapter!!.itemCount == 2 } }

    private fun select(home: HomeActivity, name: String) {
        // The row is found by name. If the name is missing, indexOf gives -1, the holder lookup
        // returns null and the !! fails.
        val rows = home.rows().map { it.first }
        home.list.findViewHolderForAdapterPosition(rows.indexOf(name))!!.itemView.performClick()
        // A selection is done once three markers are on the map. The later checks read all three,
        // and markers1Array[0] among them.
        Phone.waitUntil { home.mMap.markers.size == 3 }
    }

    /**
     * Samples one pixel of the first marker's icon bitmap, centred horizontally and 4 px above the
     * bottom, to tell the icons apart by colour.
     */
    private fun color(home: HomeActivity) = home.markers1Array[0].icon.bitmap.let { it.getPixel(it.width / 2, it.height - 4) }

    @Test
    fun unitsListShowsStatusFiltersAndHides() {
        val home = loaded()
        assertEquals(View.VISIBLE, home.card.visibility)
        // Order and tint both count: online is tinted green and offline red.
        assertEquals(listOf("Unidad 11" to Color.GREEN, "Camion 12" to Color.RED), home.rows())
        val search = home.findViewById<EditText>(R.id.searchInput)
        // "camion" keeps "Camion 12", so the name match ignores case.
        search.setText("camion")
        assertEquals(listOf("Camion 12"), home.rows().map { it.first })
        // Status text is matched too: "online" keeps only the online unit.
        search.setText("online")
        assertEquals(listOf("Unidad 11"), home.rows().map { it.first })
        // Emptying the search hides the card. The fake search bar shows it again, and a tap on the
        // map hides it.
        search.setText("")
        Phone.idle(300)
        assertEquals(View.GONE, home.card.visibility)
        home.findViewById<View>(R.id.searchBarFake).performClick()
        Phone.idle(300)
        assertEquals(View.VISIBLE, home.card.visibility)
        home.mMap.simulateClick(LatLng(19.0, -99.0))
        Phone.idle(300)
        assertEquals(View.GONE, home.card.visibility)
    }

    @Test
    fun tappingAUnitStoresItAndDrawsItsMarkers() {
        val home = loaded()
        select(home, "Unidad 11")
        // The tapped unit's id is committed under idUnidad.
        assertEquals(11, unidadInfo.getInt("idUnidad", 0))
        // The stored string is the id, the name, a further number and the category, joined by
        // commas inside braces.
        assertEquals("{11,Unidad 11,101,car}", unidadInfo.getString("ArrayItemsSocket", ""))
        val markers = home.mMap.markers
        // All three markers share the unit's title and the position it was served with.
        assertTrue(markers.all { it.title == "Unidad 11" && it.position == LatLng(19.4326, -99.1332) })
        // The snippet is also the failure message, so a mismatch shows the actual text. The regex
        // accepts any date but pins ignition Si and 37.04 km/h.
        assertTrue(markers[0].snippet, markers[0].snippet.matches(Regex("Fecha: .+\nEncendido: Si\nVelocidad: 37.04 km/h\n")))
        // Selecting a unit also moves the camera onto it.
        assertEquals(LatLng(19.4326, -99.1332), home.mMap.cameraPosition.target)
        assertEquals(Color.rgb(46, 160, 67), color(home)) // moving: automovil_base
    }

    @Test
    fun aUnitWhoseNameHoldsACommaIsDrawnUnderItsWholeName() {
        // Renames unit 11 before login so its name holds a comma, the same character that
        // separates fields in the stored unit string.
        serveWith { item("devices", 11).addProperty("name", "Unidad 11, Norte") }
        val home = loaded()
        select(home, "Unidad 11, Norte")
        // Every marker title must keep the full name, comma included.
        assertTrue(home.mMap.markers.all { it.title == "Unidad 11, Norte" })
    }

    @Test
    fun aSocketFlagLeftByAnEarlierProcessDoesNotStopTheSocket() {
        // The flag is written with commit, so it is in place before the activity starts. The test
        // passes only if one socket still opens despite it.
        Phone.context.getSharedPreferences("SocketCreate", Context.MODE_PRIVATE).edit().putString("BanderaSocket", "1").commit()
        loaded()
        Phone.waitUntil { server.openSockets() == 1 }
    }

    @Test
    fun socketReportsChangeStatusAndMoveTheSelectedUnit() {
        val home = loaded()
        select(home, "Unidad 11")
        // Waits for the socket and then one more second before sending reports.
        Phone.waitUntil { server.openSockets() == 1 }
        Phone.idle(1000)
        // A moving, ignition-on report for unit 12, shown offline so far, must turn its row green
        // once the list is shown again.
        Phone.report(server, "id=12&lat=19.45&lon=-99.15&speed=5&ignition=true")
        home.findViewById<View>(R.id.searchBarFake).performClick()
        Phone.waitUntil { home.rows().contains("Camion 12" to Color.GREEN) }
        // A stopped, ignition-off report for the selected unit at a new position. The time's plus
        // sign is URL-encoded as %2B.
        Phone.report(server, "id=11&lat=19.5&lon=-99.2&speed=0&ignition=false&time=2026-12-12T11:00:00.000%2B00:00")
        // The first marker's snippet must reflect the new ignition state.
        Phone.waitUntil { home.markers1Array[0].snippet.contains("Encendido: No") }
        // Idles 3.1 s so the markers' move has finished before the positions are read.
        Phone.idle(3100)
        assertTrue(home.mMap.markers.all { it.position == LatLng(19.5, -99.2) })
        assertEquals(Color.rgb(120, 120, 120), color(home)) // parked: automovil_estacionario
    }

    @Test
    fun wrongCredentialsOrNoUnitsLeaveTheListEmpty() {
        // Another fleet account that logs in but receives no units.
        val empty = home("caro@flota.example", "flota456")
        Phone.idle(500)
        assertEquals(0, empty.list.adapter!!.itemCount)
        // Then a session with bad Basic credentials for user 7 starts HomeActivity directly. The
        // list must stay empty and the card hidden.
        Phone.context.getSharedPreferences("sesionUser", Context.MODE_PRIVATE).edit()
            .putString("BasicAuthorization", "Basic bad").putInt("id", 7).commit()
        val refused = Phone.start(HomeActivity::class.java)
        Phone.idle(500)
        assertEquals(0, refused.list.adapter!!.itemCount)
        assertEquals(View.GONE, refused.card.visibility)
    }

    @Test
    fun suggestionsBindFilterAndRecordTheTappedUnit() {
        val home = loaded()
        fun unit(id: Int, name: String, status: String) =
            Item_UnidadesItem(Attributes(), "car", "", false, 0, id, "", "", name, "", 100 + id, status, "")
        val adapter = CustomSuggestionsAdapter(home.layoutInflater, home)
        adapter.setSuggestions(mutableListOf(unit(11, "Unidad 11", "online"), unit(12, "Camion 12", "offline")))
        val parent = FrameLayout(home)
        val holders = (0..1).map { adapter.onCreateViewHolder(parent, 0).also { h -> adapter.onBindViewHolder(h, it) } }
        assertEquals(listOf("Unidad 11", "Camion 12"), holders.map { it.title.text.toString() })
        assertEquals(listOf(Color.GREEN, Color.RED), holders.map { it.lockIcon.imageTintList!!.defaultColor })
        // Android's Filter publishes its results later on the main thread, hence the idle before
        // counting. Upper case "CAMION" still keeps one item.
        adapter.filter.filter("CAMION")
        Phone.idle()
        assertEquals(1, adapter.itemCount)

        // System.out is swapped to capture the log and restored in finally, even if a click
        // throws.
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            // Position 0 is now Camion 12, the only item left after filtering, so both clicks
            // store unit 12.
            adapter.onClick(0)
            adapter.onClick(0)
        } finally {
            System.setOut(console)
        }
        assertEquals("{12,Camion 12,112,car}", unidadInfo.getString("ArrayItems", ""))
        assertEquals(12, unidadInfo.getInt("idUnidad", 0))
        // Each click logs the selection once, so there are two matches.
        assertEquals(2, Regex("Unidad Seleccionada").findAll(out.toString()).count())
    }
}
