/*
 * Shows a map of tracked vehicle units with a searchable list, and keeps the selected unit's
 * markers moving from live socket updates. onCreate asks PresenterHome for the units, and
 * successUnidades fills the list. Clicking a unit stores it in the "UnidadInfo" preferences, then
 * datos_unidadesInicio requests its position, which successPosition draws as three stacked markers
 * kept in parallel lists. Once the map is ready, a socket login runs through PresenterSocket and
 * successLoginSocket opens the shared WebSocketClient; its listener updates list statuses and
 * hands positions to actualizaPosicion to move the markers. Much of the coordination runs through
 * preference keys (ArrayItems, ArrayItemsSocket, ArrayMarkers, BanderaDelayMap, sesionBandera,
 * BanderaSocket), so the order in which they are written matters.
 */
package com.apps.smartrafik.Home

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apps.smartrafik.R
import com.apps.smartrafik.Authentication.LoginActivity
import com.apps.smartrafik.Components.CarMoveAnim
import com.apps.smartrafik.Home.Adaptador.CustomSuggestionsAdapter
import com.apps.smartrafik.Home.Adaptador.UnidadesAdapter
import com.apps.smartrafik.Home.Interfaz.InterfazHome
import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.apps.smartrafik.Home.Modelo.Item_UnidadesItem
import com.apps.smartrafik.Home.Modelo.Positions
import com.apps.smartrafik.Home.Presentador.PresenterHome
import com.apps.smartrafik.apiWebSocket.Interfaz.InterfazSocket
import com.apps.smartrafik.apiWebSocket.Modelo.Item_UserSocket
import com.apps.smartrafik.apiWebSocket.Presentador.PresenterSocket
import com.apps.smartrafik.apiWebSocket.WebSocketClient
import com.apps.smartrafik.databinding.ActivityHomeBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.mancj.materialsearchbar.MaterialSearchBar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the map, home-view, search-bar and socket-view callback at once; its state lives in
 * fields and in the preference files "sesionUser", "UnidadInfo" and "SocketCreate".
 */
class HomeActivity : AppCompatActivity(), OnMapReadyCallback, InterfazHome.Vista, MaterialSearchBar.OnSearchActionListener,InterfazSocket.Vista {
    /**
     * Set only in onMapReady; datos_unidadesInicio, successPosition and actualizaPosicion read it,
     * so none of them may run before the map is ready.
     */
    lateinit var mMap: GoogleMap
    var presenterHome: PresenterHome? = null
    private lateinit var webSocketClient: WebSocketClient
    private lateinit var binding: ActivityHomeBinding
    private lateinit var rvResultados: RecyclerView
    private lateinit var cardResultados: CardView
    private lateinit var searchBarFake: TextView
    private lateinit var searchInput: EditText
    private lateinit var unidadesAdapter: UnidadesAdapter
    /**
     * Full unit list from the last non-empty successUnidades; filtrarUnidades rebuilds the
     * filtered list from it.
     */
    private val unidadesOriginales = mutableListOf<Item_UnidadesItem>()
    /**
     * The adapter is built on this list object, so it is only changed in place (clear and addAll)
     * and never reassigned, always followed by a notify call.
     */
    private val unidadesFiltradas = mutableListOf<Item_UnidadesItem>()
    /**
     * Id of the clicked unit; it stays null until a click.
     */
    var idU: Int? = null
    var marcador: Marker? = null
    var marcadorTexto: Marker? = null
    var marcadorBase: Marker? = null
    var posicion: Item_Position? = null
    var unidades: Item_Unidades? = null
    var optionAlert: Int = 0
    override var userId: Int = 0
    var usuario: Int = 0
    var basicAuth = ""
    /**
     * Selected unit name: successPosition titles every marker with it, and actualizaPosicion finds
     * markers by that title.
     */
    var nombreUnidad: String = ""
    /**
     * Per drawn position these hold the vehicle marker, the base marker and the name-label marker;
     * successPosition appends to all three together and limpiarBusesDelMapa empties them together.
     */
    var markers1Array = ArrayList<Marker>()
    var markers2Array = ArrayList<Marker>()
    var markers3Array = ArrayList<Marker>()
    /**
     * Category of the last unit clicked or read by datos_unidadesInicio; each ArrayMarkers record
     * includes it.
     */
    var category: String = ""
    var arrayDatos: String = ""
    var customSuggestionsAdapter2: CustomSuggestionsAdapter? = null
    /**
     * sesionGeneral keeps the sesion last passed to datos_unidadesInicio; sesion comes from the
     * launching intent and stays empty when there are no extras.
     */
    var sesionGeneral = ""
    var sesion = ""
    var auten = ""
    /**
     * A JVM system property of this name replaces the built-in socket address;
     * initSocketConnection hands the value to the client.
     */
    var urlSo: String = System.getProperty("smartrafik.tracking.socket", "wss://gps.tracking.example/api/socket")!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        var mUIFlag: Int = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = mUIFlag;
        // This assignment replaces the flags set just above, so only layout-stable and
        // layout-fullscreen remain: content draws behind the status bar, which is made transparent
        // next, and the bars are not hidden.
        window?.decorView
            ?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        // getMapAsync calls onMapReady later; only then do the socket login and the first
        // datos_unidadesInicio run.
        mapFragment?.getMapAsync(this)

        val pref = this.getSharedPreferences(
            "sesionUser", AppCompatActivity.MODE_PRIVATE
        )

        println("DATOS ID USER " + pref.getInt("id",0))


        searchBarFake = binding.searchBarFake
        searchInput = binding.searchInput
        cardResultados = binding.cardResultados
        rvResultados = binding.rvResultados

        // User id and Basic auth value saved at login, 0 and an empty string when absent; every
        // presenter call receives them.
        userId = pref.getInt("id",0)
        basicAuth = pref.getString("BasicAuthorization","")!!

        presenterHome = PresenterHome(this, this)
        // Asks the presenter for this user's units; this activity is passed as its view, and
        // successUnidades is the callback that fills the list.
        presenterHome!!.loadDevices(userId,basicAuth)

        rvResultados.layoutManager = LinearLayoutManager(this)
        // A click makes the unit the selection: guardaDataSelect stores its record in ArrayItems,
        // and this block reads ArrayItems after that apply (apply updates memory at once, so the
        // new record is included), copies it into ArrayItemsSocket and empties ArrayItems. As this
        // handler and successUnidades both empty ArrayItems after copying, ArrayItemsSocket
        // normally holds only the unit just clicked.
        unidadesAdapter = UnidadesAdapter(unidadesFiltradas) { item ->
            ocultarResultados()
            idU = item.id
            nombreUnidad = item.name
            category = item.category
            guardaDataSelect(item)

            val prefs = getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            val cad = prefs.getString("ArrayItems", "")!!
            editor.putInt("idUnidad", item.id)
            editor.putString("nameUnidad", item.name)
            editor.putInt("positionId", item.positionId)
            editor.putString("category", item.category)
            // BanderaDelayMap at 1 makes the socket listener skip marker moves until
            // datos_unidadesInicio's delayed step sets it back to 0.
            editor.putInt("BanderaClearMap", 1)
            editor.putInt("BanderaDelayMap", 1)
            editor.putString("ArrayItems", "")
            editor.putString("ArrayItemsSocket", cad)
            editor.apply()

            // Redraws from ArrayItemsSocket; it uses mMap, so the map must be ready before a click
            // reaches here.
            datos_unidadesInicio(sesion)
            println("Onclic position "+item)
            // Removes whatever markers the three lists hold at this point, after the position
            // requests were made.
            limpiarBusesDelMapa()


        }

        binding.rvResultados.adapter = unidadesAdapter
        binding.rvResultados.layoutManager = LinearLayoutManager(this)

        // Intent extras fill the session fields; whenever any extras exist, both string keys must
        // be present for the non-null assertions.
        val bundle = intent.extras
        if (bundle != null) {
            usuario = intent.getIntExtra("usuario", 0)
            auten = intent.getStringExtra("BasicAuthorization")!!
            sesion = intent.getStringExtra("sesion")!!
        }

        // Logout goes through a confirmation dialog, and only its accept button calls
        // CerrarSesion.
        binding.salir.setOnClickListener {
            AlertaDialogos("Confirmación", "¿Cerrar Sesión?")
        }

        // The fake bar is a placeholder: tapping it swaps in the real input, shows the result card
        // and opens the keyboard; ocultarResultados swaps them back.
        searchBarFake.setOnClickListener {
            searchBarFake.visibility = View.GONE
            searchInput.visibility = View.VISIBLE
            mostrarResultados()
            searchInput.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT)
        }



        // Empty text hides the card; otherwise the list is filtered and the card stays shown only
        // while at least one unit matches.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val texto = s.toString()
                if (texto.isEmpty()) {
                    ocultarResultados()
                } else {
                    filtrarUnidades(texto)
                    if (unidadesFiltradas.isNotEmpty()) {
                        mostrarResultados()
                    } else {
                        ocultarResultados()
                    }
                }
            }
        }
        searchInput.addTextChangedListener(textWatcher)

    }


    override fun onMapReady(googleMap: GoogleMap) {
        println("Estoy en mapready")
        mMap = googleMap
        val posicionInicial = LatLng(19.632918, -104.441017)
        val zoomLevel = 5.0f
        mMap.moveCamera(CameraUpdateFactory.newLatLng(posicionInicial))
        // Zoom is held between 5 and 20; successPosition sets the same limits again on each drawn
        // position.
        mMap.setMinZoomPreference(zoomLevel)
        mMap.setMaxZoomPreference(20.0F)

        val prefsBan: SharedPreferences = getSharedPreferences("SocketCreate", Context.MODE_PRIVATE)
        // The socket login runs while "SocketCreate" has no "1" flag, or while this screen has no
        // socket of its own: a flag left by an earlier process or screen is stored, its socket is
        // not. initSocketConnection sets the flag, and CerrarSesion clears it.
        val banSo = prefsBan.getString("BanderaSocket", "0")
        if (banSo=="0" || !::webSocketClient.isInitialized){
            iniciaSesionSocket()
        }

        // First draw of the stored selection, using the sesion taken from the intent.
        datos_unidadesInicio(sesion)

        // Tapping the map closes the result card and drops focus from the search input.
        mMap.setOnMapClickListener {
            ocultarResultados()
            searchInput.clearFocus()
        }

    }


    /**
     * Logs in to the socket service with the credentials stored in "sesionUser", falling back to
     * fixed defaults when they are absent; successLoginSocket is the callback that then opens the
     * connection.
     */
    fun iniciaSesionSocket(){
        println("Inicia Sesion Socket ")
        val presenterSocket = PresenterSocket(this, this)
        val prefs = getSharedPreferences("sesionUser", Context.MODE_PRIVATE)
        val usuario=prefs.getString("usuario","demo_user")
        val pass=prefs.getString("contrasena","PASSWORD_PLACEHOLDER")
        presenterSocket.loadSesion(usuario!!,pass!!,"")
    }

    /**
     * An empty result returns before anything else, leaving the lists, the card and the UnidadInfo
     * flags unchanged.
     */
    override fun successUnidades(obj: Item_Unidades) {
        println("Success unidades $obj")
        unidades = obj
        println("successUnidades $obj")
        try {
            if (obj.isEmpty()) {
                Log.i("UNIDADES", "Lista vacía")
                return
            }

            // Both lists receive the same item objects, so a status set on an item shows in both.
            unidadesOriginales.clear()
            unidadesOriginales.addAll(obj)
            unidadesFiltradas.clear()
            unidadesFiltradas.addAll(obj)

            unidadesAdapter.notifyDataSetChanged()
            mostrarResultados()
        } catch (e: Exception) {
            Log.e("RUTAS", "Error", e)
        }

        // Also reached when the try block threw: sets both flags to 1 and moves ArrayItems into
        // ArrayItemsSocket, emptying ArrayItems, as the click handler does.
        val prefs2 = getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
        val editor2 = prefs2.edit()
        val cad2 = prefs2.getString("ArrayItems", "")!!
        editor2.putInt("BanderaClearMap", 1)
        editor2.putInt("BanderaDelayMap", 1)
        editor2.putString("ArrayItems", "")
        editor2.putString("ArrayItemsSocket", cad2)
        editor2.apply()
    }


    /**
     * Logs the view tree depth first, one line per view with its class and resource entry name,
     * adding three spaces of indent per level; a view without a resource id throws in the lookup
     * and logs "no_id".
     */
    fun printChildViews(view: View, indent: String = "") {
        val viewName = try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "no_id"
        }

        Log.d("VIEW_TREE", indent + "${view.javaClass.simpleName} | id: $viewName")

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                printChildViews(child, indent + "   ")
            }
        }
    }

    /**
     * Sets the status of unit id and notifies the adapter; only the first match in each list is
     * changed, and an id found in neither list changes nothing.
     */
    fun actualizarUnidadEnLista(id: Int, estado: String) {

        println("Actualizar unidad en lista "+id +" status "+estado)
        val index = unidadesOriginales.indexOfFirst { it.id == id }
        if (index != -1) {
            unidadesOriginales[index].status = estado
            unidadesAdapter.notifyItemChanged(index) // Actualiza solo esa fila
        }

        val index2 = unidadesFiltradas.indexOfFirst { it.id == id }
        if (index2 != -1) {
            // Since both lists share item objects, this usually sets the same object already
            // changed above.
            unidadesFiltradas[index2].status = estado
            unidadesAdapter.notifyItemChanged(index2) // Actualiza solo esa fila
        }
    }


    /**
     * Draws each returned position as three markers at one point: the unit name written on
     * icono_base_texto, the base icon and a vehicle icon. All three are titled nombreUnidad,
     * tagged with out1, appended to the three lists at one shared index and left with their info
     * windows hidden. The camera moves to each point in turn, so it ends on the last position.
     */
    @Throws(ParseException::class)
    override fun successPosition(obj: Item_Position, nameUnidad: String) {

        println("successPosicion Home "+1)
        val SPLASH_SCREEN_DELAY: Long = 20000 // tiempo expresado en milisegundos
        val SPLASH_SCREEN_DELAY2: Long = 1000 // tiempo expresado en milisegundos
        val prefsBan: SharedPreferences =
            getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
        val editorBan = prefsBan.edit()
        val cad = prefsBan.getString("ArrayMarkers","")
        // These fields are cleared, while the markers below go into local variables of the same
        // names, so the fields stay null after this method.
        marcador=null
        marcadorBase=null
        posicion=obj
        val zoomLevel = 5.0f
        var icono: Int? = null
        val iconoT = R.drawable.icono_base_texto
        val iconoB = R.drawable.icono_base
        println("posicion unidad HOME " + posicion)
        Handler().postDelayed({

        }, SPLASH_SCREEN_DELAY)
        if (posicion!!.size > 0) {
            for (unit in posicion!!) {
                val pox = LatLng(unit.latitude, unit.longitude)
                println("Tipo Recibe Sel  " + nombreUnidad + " cat " + category + "  Grados  " + unit.course+" Velocidad  "+unit.speed+" id "+unit.id)
                // A set nombreUnidad is kept; otherwise the name passed by the presenter is used
                // for this and every later position.
                if (nombreUnidad==""){
                    nombreUnidad=nameUnidad
                }

                if (unit.speed < 1){
                    Handler().postDelayed({
                    }, SPLASH_SCREEN_DELAY2)
                }


                println("datos select home "+nombreUnidad+" speed "+unit.speed)
                // Stopped with the ignition off gives the parked car; stopped with the ignition
                // on, or any positive speed, gives the base car. Example: speed 0 and ignition
                // true gives automovil_base.
                if (unit.speed <= 0 && !unit.attributes!!.ignition){
                    icono = R.drawable.automovil_estacionario
                }

                if (unit.speed <= 0 && unit.attributes!!.ignition){
                    icono = R.drawable.automovil_base
                }
                if (unit.speed > 0 ){
                    icono = R.drawable.automovil_base
                }
                val uiSettings: UiSettings = mMap.uiSettings
                uiSettings.isRotateGesturesEnabled = false
                val currentDate = unit.deviceTime
                // Speed is multiplied by 1.852, the knots-to-km/h factor, and formatted with
                // Locale.US so the dot decimal parses back: 10 becomes 18.52 and shows as 18.52.
                val velocidad = (unit.speed * 1.852)
                val number3digits = "%.4f".format(Locale.US, velocidad).toDouble()
                val localeSpanish = Locale("es", "ES")
                val formatter =
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        localeSpanish
                    )
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                // Only the part of deviceTime before the first dot is parsed, dropping fractional
                // seconds and anything after them; it is read as UTC, and the Date prints in the
                // device's default zone in the snippet.
                val spl = currentDate!!.split(".")
                val splJ = spl[0]
                val output = formatter.parse(splJ)
                var enText = ""
                if (unit.attributes!!.ignition) {
                    enText = "Si"
                } else if (!unit.attributes!!.ignition) {
                    enText = "No"
                }
                val infoData =
                    "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"

                // Label marker: the unit name is drawn onto the text icon, while the base and
                // vehicle markers below get empty text and so show plain icons.
                var marcadorTexto = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(infoData).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            writeTextOnDrawable(iconoT, nombreUnidad,this)
                        )
                    )
                )

                var marcadorBase = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(infoData).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            writeTextOnDrawable(iconoB, "",this)
                        )
                    )
                )

                var marcador = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(infoData).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            writeTextOnDrawable(icono!!, "",this)
                        )
                    )
                )

                marcador!!.tag = unit.attributes!!.out1
                marcadorTexto!!.tag = unit.attributes!!.out1
                marcadorBase!!.tag = unit.attributes!!.out1
                println("add marcador ")
                // Appended together, so index i in each list belongs to the same position;
                // actualizaPosicion still searches each list by title on its own.
                markers1Array.add(marcador)
                markers2Array.add(marcadorBase)
                markers3Array.add(marcadorTexto)
                println("MArkers1Array dentro - " + markers1Array.size + " - " + markers2Array.size+" - "+markers3Array.size)




                println("Click marcador ")
                mMap.moveCamera(CameraUpdateFactory.newLatLng(pox))
                mMap.setMinZoomPreference(zoomLevel)
                mMap.setMaxZoomPreference(20.0F)
                marcador!!.hideInfoWindow()
                marcadorBase!!.hideInfoWindow()
                marcadorTexto!!.hideInfoWindow()
                // Appends a record shaped
                // "{deviceId@position@name@category@icon@date@ignition@speed@}" to the
                // ArrayMarkers value read before the loop, and stores it.
                var ncad = ""+cad+"{"+unit.deviceId+"@"+pox+"@"+nombreUnidad+"@"+ category+"@"+ icono!!.toString()+"@"+output+"@"+enText+"@$number3digits@}"
                editorBan.putString("ArrayMarkers",ncad)
                editorBan.apply()

            }
        }else{
            println("Datos Posicion Vacios")
        }

        println("MArkers1Array " + markers1Array.size + " - " + markers2Array.size+" - "+markers3Array.size)
    }

    /**
     * Draws the background over a 96 by 96 px bitmap and the icon inset 24 px on every side, so
     * the icon fills the central 48 by 48 px; both resources must exist, or the non-null
     * assertions throw.
     */
    fun combineDrawables(context: Context, backgroundRes: Int, iconRes: Int): Bitmap {
        val background = ContextCompat.getDrawable(context, backgroundRes)!!
        val icon = ContextCompat.getDrawable(context, iconRes)!!
        val size = 96 // tamaño total del marcador

        background.setBounds(0, 0, size, size)
        icon.setBounds(24, 24, size - 24, size - 24)

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        background.draw(canvas)
        icon.draw(canvas)

        return bitmap
    }


    /**
     * Presenter failures are only logged; the list and map keep their current state.
     */
    override fun errorConsumo() {
        println("Error de consumo")
    }

    override fun errorGeneral() {
        println("Error general ")
    }

    /**
     * Only logs; the real selection handling lives in the adapter click.
     */
    override fun successSelect(item: Item_UnidadesItem) {
        println("Unidad Seleccionada $item")

    }




    /**
     * Appends the unit's record to ArrayItems unless one with the same id is already there. Adding
     * it first wipes the whole UnidadInfo file, flags, ArrayMarkers and ArrayItemsSocket included,
     * then stores the selection keys and the longer ArrayItems. Example: "{3,Van,8,car}" plus unit
     * 5 gives "{3,Van,8,car}{5,Bus,9,truck}".
     */
    fun guardaDataSelect(item: Item_UnidadesItem){
        println("Onclic position "+item)
        println("ITEM onclikc "+item)
        var s:String=""
        var bandera = 0
        val prefsBan: SharedPreferences = getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
    val editorBan = prefsBan.edit()
    var array = prefsBan.getString("ArrayItems", "")

        // "ArrayItems" holds records shaped like "{id,name,positionId,category}". The unit is
        // added only when no record starts with its id. A name that contains "{" or "}" would
        // break this parsing and the parsing in datos_unidadesInicio.
        var arr1 = array!!.split("{")
        for (ar in arr1) {
            println("Estoy en for "+ar)
            if (ar == "") {
                continue
            }
            val cad = ar.replace("}", "")
            // Each record must begin with an integer id; other text makes toInt throw, and nothing
            // here catches it.
            val dat = cad.split(",")[0].toInt()

            if (dat == item.id){
                bandera = 1
                break
            }
        }
        println("datos bandera "+bandera+" datos del array "+array)
        if (bandera==0){
            var id:Int=item.id
            var name:String=item.name
            var positionId:Int=item.positionId
            var category:String=item.category!!
            s=""+array+""+"{"+id+","+name+","+positionId+","+category+"}"
            println("datos Array Archivo "+s)
            editorBan.putString("ArrayItems", "")
            editorBan.apply()
            // clear() drops every key of the file when committed, including the empty ArrayItems
            // just applied; the same editor then takes the puts below.
            editorBan.clear().commit()

            editorBan.putInt("idUnidad", item.id)
            editorBan.putString("nameUnidad", item.name)
            editorBan.putInt("positionId", item.positionId)
            editorBan.putString("category", item.category!!)
            editorBan.putString("ArrayItems", s)
            editorBan.apply()

        }else{
            println("Else bandera "+bandera)
        }

    }


    /**
     * Empties the map and redraws from ArrayItemsSocket: for each stored record it requests the
     * position by positionId, passing the unit name, and successPosition draws the results.
     */
    fun datos_unidadesInicio(sesion:String) {
        println("datos_unidadesInicio ")

        this.sesionGeneral = sesion
        // A new presenter replaces the one from onCreate on every call.
        presenterHome = PresenterHome(this, this)
        limpiarBusesDelMapa()
        // mMap.clear removes every marker on the map, including any the lists no longer hold.
        mMap.clear()
        val prefsSesion = getSharedPreferences("sesionUser", Context.MODE_PRIVATE)

        val prefs = getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        println("sesion General ")
        val cad = prefs.getString("ArrayItemsSocket", "")
        // BanderaDelayMap stays 1 until the delayed step below, so for about one second the socket
        // listener does not move markers.
        editor.putInt("BanderaClearMap", 1)
            editor.putInt("BanderaDelayMap", 1)
        editor.apply()
        arrayDatos = cad!!
        // Each stored unit gives the name, positionId and category; positionId and category are
        // read from the end, so a name holding "," stays whole. The global category ends up
        // holding the last unit's category, and successPosition uses it for every marker.
        val arr = cad.split("{")
        println("datos array " + arr)
        for (x in arr) {
            println("array items " + x)
            if (x == "") {
                continue
            }
            val cad = x.replace("}", "")
            val datos = cad.split(",")
            println("DATOS N2 " + datos)
            category = datos.last()
            // Example: record "{7,Bus, A,12,truck}" splits into 7, Bus, " A", 12 and truck, giving
            // positionId 12, name "Bus, A" and category truck. A record with fewer than three
            // fields makes the index math throw.
            presenterHome!!.loadPosition(
                datos[datos.size - 2].toInt(),
                basicAuth, datos.subList(1, datos.size - 2).joinToString(",")
            )
        }
        val SPLASH_SCREEN_DELAY: Long = 1000
        // After one second the captured editor sets BanderaDelayMap to 0, the only place it
        // becomes 0, so socket moves resume from here on.
        Handler().postDelayed({
            println("Termino Hilo ")
                editor.putInt("BanderaDelayMap", 0)
                editor.apply()
        }, SPLASH_SCREEN_DELAY)

        println("Termino For ")
    }

    /**
     * Removes and forgets all drawn markers, but only when both the vehicle and base lists are
     * non-empty; otherwise nothing is removed, the label list included.
     */
    fun limpiarBusesDelMapa() {
        println("limpiarBusesDelMapa")
        if (markers1Array.size>0 && markers2Array.size>0){
            for (m4 in markers1Array) {
                    m4.remove()
                }

                for (m2 in markers2Array) {
                        m2.remove()

                    }
                for (m3 in markers3Array) {
                        m3.remove()

                    }
                markers1Array.clear()
                markers2Array.clear()
                markers3Array.clear()

                // New list objects replace the cleared ones, and the three marker fields are reset
                // to null.
                markers1Array = java.util.ArrayList<Marker>()
                markers2Array = java.util.ArrayList<Marker>()
                markers3Array = java.util.ArrayList<Marker>()
                marcador = null
                marcadorTexto = null
                marcadorBase = null
                println("valores marcadores despues de limpieza "+markers3Array.size + " 2 " + markers2Array.size+" 1 "+markers1Array.size)

        }else{
            println("valores marcadores despues de else  "+markers3Array.size + " 2 " + markers2Array.size+" 1 "+markers1Array.size)
        }
    }

    /**
     * Does nothing if the card is already visible. Otherwise the card becomes visible but
     * transparent, and the slide starts inside post so its height is measured: it begins one card
     * height above and slides down while fading in over 250 ms.
     */
    private fun mostrarResultados() {
        if (cardResultados.visibility == View.VISIBLE) return
        cardResultados.visibility = View.VISIBLE
        cardResultados.alpha = 0f
        cardResultados.post {
            val alturaOriginal = cardResultados.height.toFloat()
            cardResultados.translationY = -alturaOriginal
            cardResultados.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(250)
                .start()
        }
    }

    /**
     * Always hides the keyboard and shows the fake bar, then slides the card up by its height and
     * fades it over 200 ms; it becomes GONE only when that ends, so mostrarResultados called
     * meanwhile sees it visible and returns.
     */
    private fun ocultarResultados() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
        searchInput.visibility = View.GONE
        searchBarFake.visibility = View.VISIBLE
        cardResultados.animate()
            .translationY(-cardResultados.height.toFloat())
            .alpha(0f)
            .setDuration(200)
            .withEndAction { cardResultados.visibility = View.GONE }
            .start()
    }

    /**
     * Rebuilds the filtered list in place: empty text restores every unit, otherwise a unit stays
     * when its name or status contains the text, ignoring case. Example: "ON" keeps a unit with
     * status "online" but not one with "offline" unless its name matches.
     */
    private fun filtrarUnidades(texto: String) {
        unidadesFiltradas.clear()
        if (texto.isEmpty()) {
            unidadesFiltradas.addAll(unidadesOriginales)
        } else {
            unidadesFiltradas.addAll(
                unidadesOriginales.filter {
                    it.name.contains(texto, ignoreCase = true) ||
                            it.status.contains(texto, ignoreCase = true)

                }
            )
        }
        unidadesAdapter.notifyDataSetChanged()
    }


    /**
     * Returns a copy of the drawable with the text in bold black and a white shadow at 13 dp, or 7
     * dp when the text would span nearly the whole bitmap width; an empty string draws nothing.
     */
    private fun writeTextOnDrawable(drawableId: Int, text: String,cont: Context): Bitmap {
        // The ARGB_8888 copy is made mutable, which drawing through a Canvas needs.
        val bm = BitmapFactory.decodeResource(
            cont.resources,
            drawableId
        ).copy(Bitmap.Config.ARGB_8888, true)
        val tf: Typeface = Typeface.create("Helvetica", Typeface.BOLD)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        paint.setShadowLayer(4F, 2F, 2F, Color.WHITE)
        paint.setTypeface(tf)
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = convertToPixels(cont, 13).toFloat()

        val textRect = Rect()
        paint.getTextBounds(text, 0, text.length, textRect)
        val canvas = Canvas(bm)
        //If the text is bigger than the canvas , reduce the font size
        if (textRect.width() >=  canvas.getWidth() -4){
            paint.textSize = convertToPixels(cont, 7).toFloat() //Scaling needs to be used for different dpi's
        }
        //Calculate the positions
        val xPos = canvas.getWidth() / 2 - 2 //-2 is for regulating the x position offset
        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        val yPos =
            ((canvas.getHeight() / 4).toFloat() - (paint.descent() + paint.ascent()) / 2)
        // The text is centered 4 px left of the middle (on a 100 px wide bitmap xPos is 48 and the
        // draw point 46), and vertically on the quarter-height line, then raised 15 px.
        canvas.drawText(text, (xPos - 2).toFloat(), yPos - 15.toFloat(), paint)
        return bm
    }



    /**
     * Converts dp to pixels with the screen density and rounds half up: at density 2.75, 13 dp
     * gives 35.75 + 0.5 = 36.25, so 36 px.
     */
    fun convertToPixels(context: Context, nDP: Int): Int {
        val conversionScale: Float = context.resources.displayMetrics.density
        return (nDP * conversionScale + 0.5f).toInt()
    }

    /**
     * The search bar callbacks only log; filtering runs through the text watcher on searchInput.
     */
    override fun onSearchStateChanged(enabled: Boolean) {
        println("estoy state change")
    }

    override fun onSearchConfirmed(text: CharSequence?) {
        println("Estoy buscando ")
    }

    override fun onButtonClicked(buttonCode: Int) {
        println("Clikie ")
    }


    // SOCKET INICIO
    override fun successLoginSocket(obj: Item_UserSocket, sesion: String) {
        // sesionBandera "1" is what the socket listener checks before handling any position
        // message; the sesion string from this login becomes the socket cookie.
        val prefs: SharedPreferences = getSharedPreferences("sesionUser", Context.MODE_PRIVATE)
        var editor = prefs.edit()
        editor.putString("phone", obj.phone)
        editor.putString("sesionBandera", "1")
        editor.apply()
        println("SuccessLoginSocket")
        initSocketConnection(sesion)
    }

    /**
     * Socket errors are only logged, and no retry starts here.
     */
    override fun errorSocket() {
        println("Error Socket")
    }

    override fun error() {
        println("Error Socket")
    }

    /**
     * Listener handed to the shared client; UI and map work in onMessage goes through
     * runOnUiThread or actualizaPosicion's main-thread handler.
     */
    private val socketListener = object : WebSocketClient.SocketListener {
        override fun onOpen() {
            runOnUiThread {
            }
        }

        // Handles any message whose text contains "positions": first the list status of every unit
        // in it, then, with a unit selected and BanderaDelayMap not 1, marker moves for each unit
        // in ArrayItemsSocket. Everything waits until successLoginSocket has set sesionBandera to
        // "1".
        override fun onMessage(message: String) {
            println("DAta socket "+message)
            // Si se recibe la palabra "positions", actualiza la posición
            if (message.contains("positions")) {
                val prefsSesion = getSharedPreferences("sesionUser", Context.MODE_PRIVATE)
                var sesionBand = prefsSesion.getString("sesionBandera", "x")
                val prefs2 = getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
                var datito = prefs2.getString("ArrayItemsSocket","")
                var cadUni = prefs2.getString("ArrayMarkers","")
                // 2 is the default when the key is absent, for example after guardaDataSelect
                // wiped the file, and only 1 blocks marker moves.
                var banderaDelay = prefs2.getInt("BanderaDelayMap",2)
                val arr1 = datito!!.split("{")
                println("ArrayMarkers "+datito)

                if (sesionBand=="1"){
                    try {
                        val datos = Gson().fromJson(message, Positions::class.java)
                        for (p in datos.positions) {
                            // Each position sets its unit's status. It is "online" when the unit is
                            // moving or when the ignition is on, and "offline" only when the speed is
                            // zero and the ignition is off.
                            val status = if (p.speed>0.0) {
                                "online"
                            } else if (!p.attributes.ignition) {
                                "offline"
                            } else {
                                "online"
                            }
                            // Example: speed 0 with the ignition on gives "online"; each change
                            // reaches the list on the UI thread.
                            runOnUiThread { actualizarUnidadEnLista(p.deviceId, status) }
                        }
                    }catch (e: Exception){
                        println("Error Socket => "+e)
                    }

                    println("datos para entrar "+idU+"   --   "+nombreUnidad)
                    // idU is null until a click and null != 0 holds, so before any click only an
                    // empty nombreUnidad keeps this branch from running.
                    if(idU!= 0 && nombreUnidad!=""){

                            try {
                                val datos: Positions = Gson().fromJson(message, Positions::class.java)
                                var seguir = false
                                if (banderaDelay != 1) {
                                    println("estoy dentro delay " + banderaDelay)
                                    // seguir, which makes the camera follow, is true only when
                                    // ArrayItemsSocket holds at most one record:
                                    // "{7,Bus,12,truck}" splits into "" and "7,Bus,12,truck}",
                                    // size 2.
                                    if (arr1.size <= 2) {
                                        seguir = true
                                    }
                                        for (dt in arr1) {
                                            println("INICIO data Recibe For " + dt + " - " + cadUni)
                                            if (dt != "" ) {
                                                val dt1 = dt.replace("}", "")
                                                val dt2 = dt1.split(",")
                                                println("numero de iconos " + markers1Array.size)
                                                if (markers1Array.isNotEmpty()) {
                                                    // Each record gives id, name and category
                                                    // (positionId is skipped), and moves are tried only
                                                    // while vehicle markers are drawn.
                                                    actualizaPosicion(
                                                        datos,
                                                        dt2[0].toInt(),
                                                        dt2.subList(1, dt2.size - 2).joinToString(","),
                                                        dt2.last(),
                                                        this@HomeActivity,
                                                        seguir
                                                    )
                                                }
                                            }
                                        }


                                } else {
                                    println("NO envio " + markers1Array.size)
                                }
                            }catch (e: Exception){
                                println("Error Socket => "+e)
                            }

                }else{
                    print("Unidad Vacia")
                }
            }
            }
        }

        override fun onFailure() {
            runOnUiThread {
            }
        }
    }
    private fun initSocketConnection(sesion:String) {
        // The client comes from getInstance, so the listener set here replaces any listener that
        // an earlier activity instance registered, and connect replaces its socket.
        webSocketClient = WebSocketClient.getInstance()
        webSocketClient.setListener(socketListener)
        // onMapReady reads this "1" and skips the login only while this activity also holds the
        // client.
        val prefsBan: SharedPreferences = getSharedPreferences("SocketCreate", Context.MODE_PRIVATE)
        val editorBan = prefsBan.edit()
        editorBan.putString("BanderaSocket", "1")
        editorBan.apply()

        Log.e("Url",this.urlSo)
        // The address comes from urlSo and the cookie is the sesion from successLoginSocket;
        // connect runs after both are set.
        webSocketClient.setSocketUrl(this.urlSo)
        webSocketClient.setSocketCookie(sesion)
        webSocketClient.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared client lets go of this screen, so no update reaches it once it is gone.
        if (::webSocketClient.isInitialized) {
            webSocketClient.disconnect()
            webSocketClient.setListener(null)
        }
    }

    //SOCKET FIN


    fun actualizaPosicion(obj: Positions, idUnidadS:Int, nombreUnidadS:String, cat:String, context: Context, seguir: Boolean){
        // For each position whose deviceId equals idUnidadS, rebuilds icons and snippet, updates
        // the markers titled nombreUnidadS in all three lists and animates them with CarMoveAnim;
        // positions of other devices are ignored.
        println("actualiza posicion ")
        var deviceId = 0
        var banderaSiNo: Boolean = false
        val handler2: Handler = Handler(
            Looper.getMainLooper()
        )
        // The work is posted to the main looper, since map markers may only be changed on the main
        // thread.
        handler2.post(Runnable {
            var icono: Int? = null
            var icono2: Int? = null
            val prefsBan: SharedPreferences = context.getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
            val editorBan = prefsBan.edit()
            val banderaMarker = prefsBan.getInt("BanderaClearMap",0)
            val iconoT = R.drawable.icono_base_texto

            if (obj.positions != null) {
                for (data in obj.positions!!) {
                    deviceId = data!!.deviceId
                    if (deviceId == idUnidadS) {
                        Log.e(
                            "Movimiento unidad",
                            "SON IGUALES " + nombreUnidadS + " sc " + markers1Array.size + " id " + idUnidadS
                        )
                        // Stopped with the ignition off gives the parked icon. The next two checks
                        // give the base icon when the ignition is on or the unit is moving.
                        if (data.speed <= 0 && !data.attributes!!.ignition) {
                            icono = R.drawable.icono_base
                            icono2 = R.drawable.automovil_estacionario
                        }

                        if (data.speed <= 0 && data.attributes!!.ignition) {
                            icono = R.drawable.icono_base
                            icono2 = R.drawable.automovil_base
                            banderaSiNo = true
                        }
                        if (data.speed > 0) {
                            icono = R.drawable.icono_base
                            icono2 = R.drawable.automovil_base
                            banderaSiNo = true
                        }

                        val uiSettings: UiSettings = mMap.uiSettings
                        uiSettings.isRotateGesturesEnabled = false
                        val pox = LatLng(data.latitude, data.longitude)
                        val infoData: String
                        val currentDate = data.deviceTime
                        val velocidad = (data.speed * 1.852)
                        // Same knots-to-km/h conversion and UTC date handling as successPosition,
                        // so both build matching snippets.
                        val number3digits = "%.4f".format(Locale.US, velocidad).toDouble()
                        val localeSpanish = Locale("es", "ES")
                        val formatter =
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss",
                                localeSpanish
                            )
                        formatter.timeZone = TimeZone.getTimeZone("UTC")
                        val spl = currentDate!!.split(".")
                        val splJ = spl[0]
                        val output = formatter.parse(splJ)
                        if (data.attributes!!.ignition) {
                            infoData =
                                "Fecha: $output\nEncendido: Si\nVelocidad: $number3digits km/h\n"
                        } else if (!data.attributes!!.ignition) {
                            infoData =
                                "Fecha: $output\nEncendido: No\nVelocidad: $number3digits km/h\n"
                        } else {
                            infoData =
                                "Fecha: $output\nEncendido: Si\nVelocidad: $number3digits km/h\n"
                        }
                        var indice = 0
                        var indice2 = 0
                        var indice3 = 0
                        var i = 0
                        var newPos: LatLng? = null
                        var marcador2: Marker? = null
                        try {
                            println("marker size one  " + markers1Array.size + " - " + markers2Array.size)
                            println("marker size " + markers1Array.size + " - " + markers2Array.size + " - " + markers3Array.size)
                            // Each list is scanned fully and the last marker with a matching title
                            // wins; with no match the index stays 0. Vehicle markers get the new
                            // icon, base markers the base icon, and label markers only the new
                            // snippet and tag.
                            for (m in markers1Array) {
                                if (m!!.title == nombreUnidadS) {
                                    println("si son  "+indice+" - "+i)
                                    marcador2 = m
                                    m.setIcon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            writeTextOnDrawable(icono2!!, "",this)
                                        )
                                    )
                                    m.setSnippet(infoData)
                                    m.setTag(data.attributes!!.out1)
                                    indice = i
                                    println("Esta activado infoshow 1"+m.isInfoWindowShown )
                                    // Hiding and reshowing an open info window makes it show the
                                    // new snippet.
                                    if (m.isInfoWindowShown) {
                                        m.hideInfoWindow()
                                        m.showInfoWindow()
                                    }
                                }
                                i++
                            }
                            var x = 0
                            for (m2 in markers2Array) {
                                if (m2!!.title == nombreUnidadS) {
                                    m2.setIcon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            writeTextOnDrawable(icono!!, "",this)
                                        )
                                    )
                                    m2.setSnippet(infoData)
                                    m2.setTag(data.attributes!!.out1)
                                    indice2 = x
                                    println("Esta activado infoshow 2"+m2.isInfoWindowShown )
                                    if (m2.isInfoWindowShown) {
                                        m2.hideInfoWindow()
                                        m2.showInfoWindow()
                                    }
                                }
                                x++
                            }
                            var y = 0
                            for (m3 in markers3Array) {
                                if (m3!!.title == nombreUnidadS) {
                                    m3.setSnippet(infoData)
                                    m3.setTag(data.attributes!!.out1)
                                    indice3 = y
                                    println("Esta activado infoshow 3"+m3.isInfoWindowShown )
                                    if (m3.isInfoWindowShown) {
                                        m3.hideInfoWindow()
                                        m3.showInfoWindow()
                                    }
                                }
                                y++
                            }
                        }catch ( e:Exception){
                            println("Error foreach "+ e)
                        }




                        println("posicion B " + newPos)

                        if (newPos == null) {
                            println("newPos Nulo ")
                        }
                        println("Index markers  "+indice+" - "+indice2+" - "+indice3)

                        // All three lists are indexed here, so all must be non-empty;
                        // successPosition fills them together.
                        if (markers1Array!!.isNotEmpty()) {
                            val m1 = markers1Array[indice]!!.title
                            val m2 = markers2Array[indice2]!!.title
                            val m3 = markers3Array[indice3]!!.title
                            println("marcador base $m1 mc $m2 m2 $m3")

                            println(
                                "Cantidad de marcadores 1 " + markers1Array.size + "marcadores 2 " +
                                        markers2Array.size+" marcadores 3 "+markers3Array.size
                            )
                            // Starts a 1000 ms CarMoveAnim with the three markers and the new
                            // position passed twice; when it finishes, the camera follows if
                            // seguir is set and the vehicle marker's info window is shown again if
                            // open.
                            CarMoveAnim.startcarAnimation(
                                markers1Array[indice],
                                markers2Array[indice2],
                                markers3Array[indice3],
                                mMap,
                                pox,
                                pox,
                                1000,
                                object : GoogleMap.CancelableCallback {
                                    override fun onFinish() {
                                        if (seguir) {
                                            mMap.moveCamera(CameraUpdateFactory.newLatLng(pox))
                                        }
                                        if (marcador2 != null) {
                                            if (marcador2!!.isInfoWindowShown) {
                                                marcador2!!.showInfoWindow()
                                            }
                                        }
                                    }

                                    override fun onCancel() {}
                                })
                            println("tamaño arreglo " + markers1Array.size)
                        }
                    }

                }
            }
        })


    }






    //MENU INICIO




    fun CerrarSesion() {

        // 1. Detener socket
        if (::webSocketClient.isInitialized) {
            // The listener stays attached until onDestroy runs after finish.
            webSocketClient.disconnect()
        }

        // 2. Limpiar preferencias
        val prefs = getSharedPreferences("UnidadInfo", MODE_PRIVATE)
        Log.e("prefs",prefs.getAll().toString())
        val editor = prefs.edit()
        // commit writes at once, so the three files are empty before LoginActivity starts;
        // clearing "SocketCreate" resets BanderaSocket for the next onMapReady.
        editor.clear().commit()
        Log.e("prefs",prefs.getAll().toString())

        // 3. Limpiar sesión del usuario
        val prefs2 = getSharedPreferences("sesionUser", MODE_PRIVATE)
        Log.e("prefs2",prefs2.getAll().keys.toString())
        val editor2 = prefs2.edit()
        editor2.clear().commit()
        Log.e("prefs2",prefs2.getAll().keys.toString())

        val prefs3 = getSharedPreferences("SocketCreate", MODE_PRIVATE)
        val editor3 = prefs3.edit()
        Log.e("prefs3",prefs3.getAll().toString())
        editor3.clear().commit()
        Log.e("prefs3",prefs3.getAll().toString())


        // 4. Ir al Login
        val i = Intent(this, LoginActivity::class.java)
        startActivity(i)
        finish()   // evita que vuelvan hacia atrás
    }
    /**
     * Two-button confirmation with the given title and message; accepting runs CerrarSesion before
     * dismissing, and cancelling only closes the dialog.
     */
    fun AlertaDialogos(Titulo:String,mensaje:String){
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
        builder.setTitle(Titulo)
        builder.setMessage(mensaje)
        builder.setPositiveButton("Aceptar"){dialog, id ->
            CerrarSesion()

            dialog.dismiss()
        }
        builder.setNegativeButton("Cancelar"){dialog, id ->
            dialog.cancel()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }




}
