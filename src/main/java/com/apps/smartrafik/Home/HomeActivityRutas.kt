/*
 * Shows a map screen where the user picks a route from a searchable list, sees its numbered stops
 * and the road path between them, and follows the route's assigned unit while the route is inside
 * its scheduled hours. onCreate checks the network and the session, then the presenter's routes
 * arrive in successRutas. Tapping a route clears the map, requests its stops (successParadas draws
 * them and asks the Directions service for a path), starts a once-a-minute schedule check and,
 * once per activity, a socket login. Inside the schedule window the check walks the chain
 * loadUnidadAsignada, loadInfoDevice and loadPosition or PintaPosition to add a marker triple kept
 * in markers1Array, markers2Array and markers3Array; outside it the triple is removed. Socket
 * messages carrying idUnidad's positions go to actualizaPosicion, which updates and animates that
 * triple on the main thread, while the sesionUser, UnidadInfo and SocketCreate preference files
 * hold shared flags that logout clears.
 */
package com.apps.smartrafik.Home

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.content.DialogInterface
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
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.apps.smartrafik.Authentication.LoginActivity
import com.apps.smartrafik.Components.CarMoveAnim
import com.apps.smartrafik.Home.Adaptador.RutasAdapter
import com.apps.smartrafik.Home.Interfaz.InterfazHomeRutas
import com.apps.smartrafik.Home.Modelo.Data
import com.apps.smartrafik.Home.Modelo.Data2
import com.apps.smartrafik.Home.Modelo.Data3
import com.apps.smartrafik.Home.Modelo.ItemAsignaciones
import com.apps.smartrafik.Home.Modelo.ItemParadasRutas
import com.apps.smartrafik.Home.Modelo.ItemUnidadAsignada
import com.apps.smartrafik.Home.Modelo.Item_Position
import com.apps.smartrafik.Home.Modelo.Item_Unidades
import com.apps.smartrafik.Home.Modelo.Positions
import com.apps.smartrafik.Home.Modelo.item_Rutas
import com.apps.smartrafik.Home.Presentador.PresenterHomeRutas
import com.apps.smartrafik.R
import com.apps.smartrafik.apiWebSocket.Interfaz.InterfazSocket
import com.apps.smartrafik.apiWebSocket.Modelo.Item_UserSocket
import com.apps.smartrafik.apiWebSocket.Presentador.PresenterSocket
import com.apps.smartrafik.apiWebSocket.WebSocketClient
import com.apps.smartrafik.databinding.ActivityHomeRutasBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Acts as the map callback and as the view of both the routes presenter and the socket presenter,
 * so every success and error callback below changes the same fields and markers on this one
 * instance.
 */
class HomeActivityRutas : AppCompatActivity(), OnMapReadyCallback, InterfazSocket.Vista,
    InterfazHomeRutas.Vista {

    private lateinit var binding: ActivityHomeRutasBinding

    /**
     * Set only in onMapReady. pintarParadas is the only method here that checks isInitialized
     * before using it; the others use it directly.
     */
    lateinit var mMap: GoogleMap

    var basicAuth: String = ""
    /**
     * Token from the tokenID extra, sent with every routes, stops and unit request; a blank value
     * stops onCreate before any request is made.
     */
    var idToken: String = ""

    @Volatile
    var idUnidad: Int? = null
    /**
     * The last route line added by dibujarPolyline; limpiarRutas removes the line it points to.
     */
    private var polylineRuta: Polyline? = null



    var nombreUnidad: String = ""
    /**
     * Three lists kept in step, one entry per drawn position in each: 1 holds the vehicle icon
     * tagged with the device id, 2 the base icon, 3 the name label. actualizaPosicion moves the
     * entries at matching indexes together, so entries must be added and removed in all three at
     * once.
     */
    var markers1Array = arrayListOf<Marker>()
    var markers2Array = arrayListOf<Marker>()
    var markers3Array = arrayListOf<Marker>()
    /**
     * Turno of the tapped route; it is passed to actualizaPosicion and written into each
     * ArrayMarkers entry.
     */
    var category: String = ""
    var arrayDatos: String = ""
    var sesionGeneral: String = ""
    var sesion: String = ""

    /**
     * Id of the selected route: 0 before any pick, null right after limpiarRutas, then set again
     * from the tapped item. verificarHorarioRuta requests the assigned unit only when it is not
     * null.
     */
    @Volatile
    var rutaSeleccionada: Int? = 0

    var usuarioname: String = ""
    var auten: String = ""


    /**
     * Required by one of the view interfaces and filled from the id extra.
     */
    override var userId: Int =0

    // URL
    var urlSo = System.getProperty("smartrafik.routes.socket", "wss://gps.routes-service.example/api/socket")!!

    /**
     * Checks connectivity and the session before wiring anything. With no network it shows a retry
     * dialog and stops; with no client id or token it shows a toast and stops after the map
     * request, so no routes are loaded. Otherwise it wires the search bar, the route list and
     * logout, and then requests the routes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // This handler logs, then hands the crash on to the handler it replaces.
        val manejadorPrevio = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Log.e("CRASH_APP", "Error fatal", e)
            manejadorPrevio?.uncaughtException(t, e)
        }


        // Only logs each focus change in the window; it changes no state.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
            Log.d("FOCUS_DEBUG", "Nuevo foco: ${newFocus?.javaClass}")
        }


        // excluye la vista y sus hijos del autofill
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        super.onCreate(savedInstanceState)
        binding = ActivityHomeRutasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // validar internet desde el inicio
        if (!isInternetAvailable(this)) {
            // The dialog cannot be cancelled, so the user must choose: Reintentar calls
            // recreate(), which runs onCreate again and repeats this check, and Salir finishes the
            // activity.
            AlertDialog.Builder(this)
                .setTitle("Sin conexión")
                .setMessage("Necesitas conexión a Internet WIFI o datos, para usar la aplicación.")
                .setCancelable(false)
                .setPositiveButton("Reintentar") { _, _ ->
                    recreate() // vuelve a verificar
                }
                .setNegativeButton("Salir") { _, _ ->
                    finish() // cierra la app
                }
                .show()
            // Returning here skips everything below, including getMapAsync, so onMapReady never
            // runs for this instance and mMap stays uninitialized.
            return
        }
        println("HOME CREATED -> ${hashCode()}")
        println("INTENT EXTRAS -> ${intent?.extras}")

        // Cached because mostrarResultados and ocultarResultados use these views; they are set
        // before the search bar click below can reach those methods.
        cardResultados = binding.cardResultados
        rvResultados = binding.rvResultados
        // boton searchbar
        binding.searchBarFake.setOnClickListener {

            // Tapping the fake bar swaps it for the real input, opens the results card and focuses
            // the input so the keyboard opens on it; ocultarResultados reverses the swap.
            binding.searchBarFake.visibility = View.GONE
            binding.searchInput.visibility = View.VISIBLE

            mostrarResultados()


            binding.searchInput.requestFocus()

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
        // Created before the adapter and before loadRutas, both of which reach it through
        // presenterHome!!.
        presenterHome = PresenterHomeRutas(this, this)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val mUIFlag =
        View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN

        window.decorView.systemUiVisibility =  mUIFlag

        window?.decorView?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.statusBarColor = Color.TRANSPARENT

        // se obtiene el mapa
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady runs later on the main thread; until then mMap is uninitialized, which
        // pintarParadas guards against because stops can arrive first.
        mapFragment.getMapAsync(this)
        val prefs: SharedPreferences = getSharedPreferences("sesionUser", MODE_PRIVATE)
        println("DATOS ID USER ${prefs.getInt("id",0)}")

        val bundle = intent.extras
        if (bundle != null)
        {
            // Read only when extras exist; a missing cliente_id or tokenID leaves idCliente at 0
            // or idToken blank, and the check below rejects either.
            usuarioname = intent.getStringExtra("name")!!
            userId =  intent.getIntExtra("id",0)
            idToken = intent.getStringExtra("tokenID") ?: ""
            idCliente = intent.getIntExtra("cliente_id", 0)
        }
        if (idCliente == 0 || idToken.isBlank()) {
            Log.e("RUTAS", "No se cargan rutas: cliente=$idCliente token vacío=${idToken.isBlank()}")
            Toast.makeText(
                this,
                "Sesión inválida. Inicia sesión nuevamente.",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Filters on each edit by case-insensitive substring of nombre only, so typing "cen" keeps
        // a route named "Centro", and an empty text keeps every route. rutasFiltradas is cleared
        // and refilled in place because the adapter was built on that same list object.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val texto = s.toString().lowercase()
                rutasFiltradas.clear()
                rutasFiltradas.addAll(rutasOriginales.filter { it.nombre.lowercase().contains(texto) })
                rutasAdapter.notifyDataSetChanged()
            }
        })
        // On a route pick the schedule job is cancelled first, so a check in flight cannot reload
        // the old unit, then the stops, the unit markers and the route line are cleared before the
        // new route's fields are set.
        rutasAdapter = RutasAdapter(rutasFiltradas) { ruta ->
            jobHorario?.cancel()
            limpiarParadasMapa()
            limpiarBusesDelMapa()
            limpiarRutas()
            ocultarTeclado()
            ocultarResultados()
            idU = ruta.id
            nombreUnidad = ruta.nombre
            category = ruta.turno

            binding.txtTituloRuta.text = ruta.nombre
            binding.txtDetalleRuta.text = "${ruta.hora_inicio} | ${ruta.hora_fin}"
            // These are set after limpiarRutas, which nulls both times and rutaSeleccionada; in
            // the reverse order the schedule check would find no times and return at once.
            horaInicioRuta = ruta.hora_inicio
            horaFinRuta = ruta.hora_fin
            // The stops arrive in successParadas, which draws them and requests the road path.
            presenterHome!!.loadParadas(ruta.id, idToken)

            rutaSeleccionada =ruta.id

            // Started after the times and rutaSeleccionada are set, because its first check runs
            // right away without waiting a minute.
            iniciarVerificacionHorario()

            // iniciaSesionSocket guards itself with socketIniciado, so picking more routes opens
            // no second socket.
            if (rutaSeleccionada!! > 0) {
                iniciaSesionSocket()
            }
        }

        binding.rvResultados.adapter = rutasAdapter
        binding.rvResultados.layoutManager = LinearLayoutManager(this)

        // idCliente is non-zero here because the check above returned otherwise; the list arrives
        // in successRutas.
        presenterHome!!.loadRutas(idCliente!!,idToken)
        binding.salir.setOnClickListener{
            AlertaDialogos("Confirmación","¿Cerrar Sesión?")
        }

        // Forces the light theme for the app; this is reached only when the network and session
        // checks pass.
        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Null until onCreate creates it; the callbacks and the route click reach it with !!.
     */
    var presenterHome: PresenterHomeRutas? = null

    /**
     * Field copies of the vehicle, base and label markers; limpiarBusesDelMapa resets them to
     * null.
     */
    var marcador: Marker? = null
    var marcadorBase: Marker? = null
    var marcadorTexto: Marker? = null
    var Unidades: Item_Unidades? = null
    var posicion: Item_Position? = null

    /**
     * The client from WebSocketClient.getInstance(), set only once the socket login succeeds;
     * CerrarSesion and onDestroy disconnect it when present.
     */
    private var webSocketClient: WebSocketClient? = null

    var idU: Int? = null
    // variable txt busqueda
    private lateinit var cardResultados: androidx.cardview.widget.CardView
    private lateinit var rvResultados: androidx.recyclerview.widget.RecyclerView
    // para horarios
    var horaInicioRuta: String? = null
    /**
     * Like horaInicioRuta above, an HH:mm:ss string from the tapped item; verificarHorarioRuta and
     * rutaEstaEnTiempo parse both, and limpiarRutas nulls both.
     */
    var horaFinRuta: String? = null
    private lateinit var rutasAdapter: RutasAdapter
    /**
     * From the cliente_id extra; 0 stops onCreate before routes are requested.
     */
    var idCliente: Int? = 0
    /**
     * Full list from the last non-empty successRutas; the search filters from it into
     * rutasFiltradas, which is the list the adapter shows.
     */
    private val rutasOriginales = arrayListOf<Data>()
    private val rutasFiltradas = arrayListOf<Data>()
    /**
     * The once-a-minute schedule loop; it is cancelled on each route pick and in onDestroy.
     */
    private var jobHorario: Job? = null
    var optionAlert: Int = 0
    /**
     * Set before the login call rather than after it succeeds, so a login in progress or a failed
     * one also blocks a second attempt until onDestroy resets it.
     */
    private var socketIniciado = false
    /**
     * Last assigned-unit response with a positive unit id; only successUnidadAsignada sets it and
     * limpiarBusesDelMapa clears it.
     */
    @Volatile
    var unidadAsignada: ItemUnidadAsignada? = null
    /**
     * Stop markers from pintarParadas in ascending orden; PintaPosition places a unit at index 0,
     * the stop with the lowest orden.
     */
    private val markersParadas = arrayListOf<Marker>()

    private var asignaciones: MutableList<Data3> = mutableListOf()


    /**
     * The info-window adapter inflates info_window_parada and fills it from the marker's title and
     * snippet, so the multi-line unit snippets and the 🕒 line of the stops show in that layout;
     * returning null from getInfoWindow keeps the default frame around those contents. The camera
     * starts at a fixed point with zoom held between 5 and 20, and a tap on the map hides the
     * results card.
     */
    override fun onMapReady(map: GoogleMap) {
        println("Estoy en mapready")
        mMap = map
        mMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

            override fun getInfoWindow(marker: Marker): View? = null

            override fun getInfoContents(marker: Marker): View {
                val view = layoutInflater.inflate(
                    R.layout.info_window_parada,
                    null
                )

                view.findViewById<TextView>(R.id.txtTitulo).text = marker.title
                view.findViewById<TextView>(R.id.txtHorario).text = marker.snippet

                return view
            }
        })

        // posición inicial de la cámara
        val posicionInicial = LatLng(19.632918, -104.441017)
        val zoomLevel = 5.0f
        mMap.moveCamera(CameraUpdateFactory.newLatLng(posicionInicial))
        mMap.setMinZoomPreference(zoomLevel)
        mMap.setMaxZoomPreference(20.0f)
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        val socketalmacen = getSharedPreferences("SocketCreate", Context.MODE_PRIVATE)
        val socketCreado = socketalmacen.getString("BanderaSocket","0")

        mMap.setOnMapClickListener {
            ocultarResultados()
        }

    }
    /**
     * Starts the socket chain: PresenterSocket.loadSesion reports to successLoginSocket, which
     * opens the connection with the session it receives. The flag is set before the login call, so
     * only the first route pick per activity instance starts a login.
     */
    fun iniciaSesionSocket()
    {
        println("Inicia Sesion Socket ")

        if (socketIniciado) {
            println("⚠️ Socket ya iniciado, no se crea otro")
            return
        }

        socketIniciado = true

        val presenterSocket =
            PresenterSocket(this, this)
        val prefs: SharedPreferences =
            getSharedPreferences("sesionUser", Context.MODE_PRIVATE)
        val usuario = "YOUR_SOCKET_USER"
        val pass = "YOUR_SOCKET_PASSWORD"
        presenterSocket.loadSesion(usuario, pass, "")
    }

    fun printChildViews(view: View, indent: String = "") {

        val idName = try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "no_id"
        }

        Log.d("VIEW_TREE", "$indent${view.javaClass.simpleName} | id: $idName")

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                printChildViews(child, "$indent   ")
            }
        }
    }


    /**
     * Removes the unit's markers and forgets the unit, but only when both markers1Array and
     * markers2Array are non-empty; otherwise it only logs, leaving idUnidad and unidadAsignada as
     * they were. After clearing, idUnidad is 0 rather than null, so onMessage passes its null
     * check and then drops messages unless a position has device id 0. The next schedule check
     * inside the window finds markers1Array empty and loads the unit again.
     */
    fun limpiarBusesDelMapa() {

        println("limpiarBusesDelMapa")

        if (markers1Array.size > 0 && markers2Array.size > 0) {

            // Eliminar marcadores visualmente
            for (m in markers1Array) m.remove()
            for (m in markers2Array) m.remove()
            for (m in markers3Array) m.remove()

            // Limpiar listas
            markers1Array.clear()
            markers2Array.clear()
            markers3Array.clear()

            // Recrear listas
            markers1Array = arrayListOf()
            markers2Array = arrayListOf()
            markers3Array = arrayListOf()

            // Resetear referencias
            marcador = null
            marcadorTexto = null
            marcadorBase = null

            unidadAsignada = null
            idUnidad = 0
            idU = 0

            println("valores marcadores despues de limpieza ${markers3Array.size} 2 ${markers2Array.size} 1 ${markers1Array.size}")
        }
        else
        {
            println("valores marcadores despues de else  ${markers3Array.size} 2 ${markers2Array.size} 1 ${markers1Array.size}")
        }
    }

    /**
     * Removes the drawn route line and forgets the route and its times; the caller must set the
     * new times afterwards, as the route click does.
     */
    fun limpiarRutas() {

        println("limpiarRutas")

        polylineRuta?.remove()

        rutaSeleccionada = null
        horaInicioRuta = null
        horaFinRuta = null
    }

    /**
     * Takes every stop marker off the map and empties the list, so PintaPosition finds no first
     * stop until new stops are drawn.
     */
    private fun limpiarParadasMapa() {
        for (m in markersParadas) {
            m.remove()
        }
        markersParadas.clear()
    }


    /**
     * Draws a 70×70 px red disc of radius 70 / 2.2 ≈ 31.8 px centered at (35, 35) with the stop
     * number in white bold. The baseline is 35 minus the mean of descent and ascent; ascent is
     * negative, so for ascent -28 and descent 7 the baseline is 35 + 10.5 = 45.5, which centers
     * the digits vertically.
     */
    private fun crearIconoParada(context: Context, numero: Int): BitmapDescriptor {

        val size = 70

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paintCircle = Paint().apply {
            color = "#E2171E".toColorInt()
            isAntiAlias = true
        }

        val paintText = Paint().apply {
            color = Color.WHITE
            textSize = 30f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }

        // dibujar círculo
        canvas.drawCircle(size / 2f, size / 2f, size / 2.2f, paintCircle)

        // dibujar número centrado
        val y = size / 2f - ((paintText.descent() + paintText.ascent()) / 2)

        canvas.drawText(
            numero.toString(),
            size / 2f,
            y,
            paintText
        )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun iconoParadaNumerado(orden: Int): Bitmap {

        return writeTextOnDrawable(
            R.drawable.gota2,
            orden.toString(),
            this
        )
    }


    /**
     * Redraws all stops in ascending orden, each anchored at its center so the disc sits on the
     * coordinate, titled with its order and name, with the scheduled hour or Sin Horario
     * Programado in the snippet. It returns without drawing while the map is not ready. The camera
     * then zooms to 14 on the first stop; when the Directions reply arrives, dibujarPolyline moves
     * it again to fit the path.
     */
    private fun pintarParadas(paradas: List<Data2>) {

        if (!::mMap.isInitialized) return

        limpiarParadasMapa()

        val paradasOrdenadas = paradas.sortedBy { it.orden }

        for (parada in paradasOrdenadas) {

            val lat = parada.latitud.toDouble()
            val lng = parada.longitud.toDouble()

            val hora = parada.hora_programada ?: "Sin Horario Programado"

            val iconoBase =
                iconoParadaNumerado(parada.orden)

            val iconoEscalado = resizeBitmap(
                iconoBase,
                100,
                100
            )

            val iconoDescriptor = BitmapDescriptorFactory.fromBitmap(iconoEscalado)

            val marker = mMap.addMarker(
                MarkerOptions()
                    .position(LatLng(lat, lng))
                    .title("Parada ${parada.orden}: ${parada.nombre}")
                    .snippet("🕒 $hora")
                    .icon(
                        crearIconoParada(
                            this,
                            parada.orden
                        )
                    )
                    .anchor(0.5f,0.5f)
            )

            if (marker != null)
                markersParadas.add(marker)

        }

        // mover cámara a primera parada
        if (paradasOrdenadas.isNotEmpty()) {

            val primera = paradasOrdenadas.first()

            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        primera.latitud.toDouble(),
                        primera.longitud.toDouble()
                    ),
                    14f
                )
            )
        }
    }

    private fun pintarRutaPorParadas(paradas: List<Data2>) {

        polylineRuta?.remove()

        val paradasOrdenadas = paradas.sortedBy { it.orden }

        val puntosRuta = ArrayList<LatLng>()

        for (parada in paradasOrdenadas) {

            val lat = parada.latitud.toDoubleOrNull()
            val lng = parada.longitud.toDoubleOrNull()

            if (lat != null && lng != null) {
                puntosRuta.add(LatLng(lat, lng))
            }
        }

        if (puntosRuta.size < 2) return

        val polylineOptions = PolylineOptions()
            .addAll(puntosRuta)
            .width(9f)
            .color("#1A1960".toColorInt())
            .geodesic(true)

        polylineRuta = mMap.addPolyline(polylineOptions)

        // mover cámara para ver toda la ruta
        val boundsBuilder = LatLngBounds.Builder()

        for (p in puntosRuta) {
            boundsBuilder.include(p)
        }

        val bounds = boundsBuilder.build()

        mMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 120)
        )
    }

    private fun resizeBitmap(drawableId: Int, width: Int, height: Int): Bitmap {

        val imageBitmap = BitmapFactory.decodeResource(resources, drawableId)

        return Bitmap.createScaledBitmap(imageBitmap, width, height, false)
    }

    private fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
    /**
     * Decodes the drawable and copies it into a mutable ARGB_8888 bitmap, since a Canvas can only
     * draw into a mutable bitmap, then draws the text in 14 dp bold black with a white shadow.
     * With an empty text, as for the vehicle and base icons, the result is simply a mutable copy
     * of the drawable. The text lands 4 px left of center, because the -2 is applied at xPos and
     * again at drawText.
     */
    private fun writeTextOnDrawable(drawableId: Int, text: String,contexto: Context): Bitmap
    {
        val bm = BitmapFactory.decodeResource(contexto.resources, drawableId)
            .copy(Bitmap.Config.ARGB_8888, true)
        val tf = Typeface.create("Helvetica", Typeface.BOLD)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.BLACK
        paint.setShadowLayer(4f, 2f, 2f, Color.WHITE)
        paint.typeface = tf
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = convertToPixels(contexto, 14).toFloat()
        val textRect = Rect()
        paint.getTextBounds(text, 0, text.length, textRect)
        val canvas = Canvas(bm)
        if (textRect.width() >= canvas.width - 4) //the padding on either sides is considered as 4
            paint.textSize = convertToPixels(contexto, 14).toFloat()
        //Calculate the positions
        val xPos = canvas.width / 2 - 2 //-2 is for regulating the x position offset
        //"- ((paint.descent() + paint.ascent()) / 2)" is the distance from the baseline to the center.
        val yPos = canvas.height / 4 - ((paint.descent() + paint.ascent()) / 2) - 15
        canvas.drawText(text, xPos - 2f, yPos, paint)
        return bm
    }

    /**
     * Converts dp to px rounded to the nearest pixel: at density 2.0, 14 dp gives 28.0 + 0.5 → 28;
     * at density 1.75 it gives 24.5 + 0.5 → 25.
     */
    fun convertToPixels(context: Context, nDP: Int): Int {
        val conversionScale = context.resources.displayMetrics.density
        return ((nDP * conversionScale) + 0.5f).toInt()
    }

    /**
     * Stores the phone and a sesionBandera of "1" in sesionUser, then connects with the session
     * string returned by the login; apply writes in the background, so the connection does not
     * wait for the disk.
     */
    override fun successLoginSocket(obj: Item_UserSocket, sesion: String) {
        val prefs: SharedPreferences =
            getSharedPreferences("sesionUser", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("phone", obj.phone)

        editor.putString("sesionBandera", "1")
        editor.apply()
        println("SuccessLoginSocket")
        initSocketConnection(sesion)
    }

    override fun errorSocket() {
        println("Error Socket")
    }

    override fun error() {
        println("Error Socket")
    }

    /**
     * One listener instance, attached in initSocketConnection and detached with setListener(null)
     * in onDestroy.
     */
    private val socketListener = object : WebSocketClient.SocketListener {

        override fun onOpen() {
            runOnUiThread {
                // Hilo principal
            }
        }

        // Only messages containing "positions" are handled, and only after a unit is selected.
        // A message goes on when any of its positions is idUnidad's. Any parse or handling
        // error is logged and the message is dropped.
        override fun onMessage(message: String) {

            println(" que recibe? $message")

            try {

                println("SOCKET VE -> $unidadAsignada")

                // A substring test that skips the Gson parse for every message without positions.
                if (!message.contains("positions")) return

                if (idUnidad == null) {
                    println("⚠️ Aun no hay unidad seleccionada")
                    return
                }

                val gson = com.google.gson.Gson()
                val datos = gson.fromJson(
                    message,
                    Positions::class.java
                )


                if (datos.positions.none { it.deviceId == idUnidad })
                    return

                println(
                    "ANTES DE ACTUALIZAR POSICION -> " +
                            "device ${datos.positions[0].deviceId} " +
                            "idUnidad $idUnidad"
                )

                // seguir is false, so the camera does not follow the unit on socket updates; the
                // whole message is passed on, and actualizaPosicion selects idUnidad's positions
                // again.
                actualizaPosicion(
                    datos,
                    idUnidad!!,
                    nombreUnidad,
                    category,
                    this@HomeActivityRutas,
                    false
                )



            } catch (e: Exception) {
                println("Error socket $e")
            }
        }

        override fun onFailure() {
            runOnUiThread {
            }
        }
    }


    /**
     * Attaches this activity's listener, records BanderaSocket "1" in SocketCreate, and sets the
     * URL and the session cookie before connect so the connection is opened with them.
     */
    private fun initSocketConnection(sesion:String) {
        webSocketClient = WebSocketClient.getInstance()
        webSocketClient!!.setListener(socketListener)
        // Guardar en sharedPrefrenes
        val socketalmacen =
            getSharedPreferences("SocketCreate", Context.MODE_PRIVATE)
        val editor3 = socketalmacen.edit()
        editor3.putString("BanderaSocket", "1")
        editor3.apply()

        Log.e("Url", urlSo)
        webSocketClient!!.setSocketUrl(urlSo)
        webSocketClient!!.setSocketCookie(sesion)
        webSocketClient!!.connect()
    }

    /**
     * All its work is posted as a Runnable to the main looper, because map and marker calls must
     * run on the UI thread and the caller may be on another. For each position whose deviceId
     * equals idUnidadS it picks the vehicle icon from speed and ignition, rebuilds the snippet and
     * updates the matching markers: markers1Array by tag, which successPosition sets to the device
     * id, and markers2Array and markers3Array by title against nombreUnidadS. The three markers
     * are then animated from the vehicle marker's old position to the new one.
     */
    fun actualizaPosicion(obj: Positions, idUnidadS: Int, nombreUnidadS: String, cat: String, context: Context, seguir: Boolean) {
        println("ENTRO A ACTUALIZA POSICION")
        println("actualiza posicion $idUnidadS - $nombreUnidadS - $obj")
        var deviceId = 0

        var banderaSiNo = false
        val handler3 = Handler(Looper.getMainLooper())
        handler3.post(Runnable {
            var icono: Int? =null
            var icono2: Int? =null
            val prefs: SharedPreferences = context.getSharedPreferences("UnidadInfo",
                Context.MODE_PRIVATE
            )
            val editor = prefs.edit()

            var cad = prefs.getInt("BanderaClearMap",0)
            obj.positions?.forEach {
                deviceId = it.deviceId
                if ( deviceId == idUnidadS)
                {
                    Log.e("Movimiento unidad", "SON IGUALES " + nombreUnidadS + " sc " + markers1Array.size + " id " + idUnidadS)

                    // For any numeric speed exactly one of these three cases matches: stopped with
                    // ignition off gives automovil_estacionario, and stopped with ignition on or
                    // moving gives automovil_base; icono is icono_base in every case.
                    if (it.speed <= 0.0)
                    {
                        if (!it.attributes!!.ignition)
                        {
                            icono = R.drawable.icono_base
                            icono2 = R.drawable.automovil_estacionario
                        }
                    }

                    if (it.speed <= 0.0)
                    {
                        if (it.attributes!!.ignition)
                        {
                            icono = R.drawable.icono_base
                            icono2 = R.drawable.automovil_base
                            banderaSiNo = true
                        }
                    }

                    if (it.speed > 0.0)
                    {
                        icono = R.drawable.icono_base
                        icono2 = R.drawable.automovil_base
                        banderaSiNo = true
                    }

                    val uiSettings = mMap.uiSettings
                    uiSettings.isRotateGesturesEnabled = false

                    val pox = LatLng(it.latitude,it.longitude)
                    var newPos: LatLng? = null
                    var enText: String =""

                    var number3digits:Double =  String.format(Locale.US, "%.4f", it.speed * 1.852).toDouble()
                    val localeSpanish =  Locale("es", "ES")
                    var sdf =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeSpanish)
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    // Everything from the first '.' onward is dropped before parsing as UTC; the
                    // resulting Date prints in the device's default time zone when put into the
                    // snippet.
                    val output = sdf.parse(it.deviceTime!!.split(".")[0])




                    if(it.attributes!!.ignition)
                    {
                        enText = "Si"
                    }
                    else {
                        enText = "No"
                    }
                    // These indexes default to 0, so when no marker matches, the entries at index
                    // 0 of each list are the ones moved.
                    var indexMc1 =0
                    var indexMc2 =0
                    var indexMc3 =0
                    var marker: Marker? = null
                    try {
                        println("marker size one  ${markers1Array.size} - ${markers2Array.size}")
                        println("marker size ${markers1Array.size} - ${markers2Array.size} - ${markers3Array.size}")

                        var iplMc = 0

                        for (i in markers1Array) {

                            println("Marcador for ${i.title}")

                            if (i.tag == idUnidadS) {
                                println("si son  $indexMc1 - $iplMc")
                                indexMc1 = iplMc
                                marker = i
                                // se actualizan datos de marcador

                                i.setIcon(BitmapDescriptorFactory.fromBitmap
                                    (writeTextOnDrawable(icono2!!,"",this)))

                                // Hiding and reshowing an open info window makes the map redraw it
                                // with the new snippet; a closed window stays closed.
                                i.snippet = "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                                println("Esta activado infoshow 1" + i.isInfoWindowShown)
                                if (i.isInfoWindowShown) {
                                    i.hideInfoWindow()
                                    i.showInfoWindow()
                                }

                            }

                            iplMc++
                        }
                        var iplMc2 = 0
                        for (i2 in markers2Array) {

                            // Base and label markers are found by title, and their tags are then
                            // overwritten with out1, so after the first update they no longer hold
                            // the device id.
                            if (i2.title == nombreUnidadS) {

                                i2.setIcon(BitmapDescriptorFactory.fromBitmap
                                    (writeTextOnDrawable(icono!!,"",this)))
                                indexMc2 = iplMc2
                                i2.snippet = "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                                i2.tag = it.attributes!!.out1
                                println("Esta activado infoshow 2" + i2.isInfoWindowShown)
                                if (i2.isInfoWindowShown) {
                                    i2.hideInfoWindow()
                                    i2.showInfoWindow()
                                }

                            }
                            iplMc2++
                        }
                        var iplMc3 = 0
                        for (i3 in markers3Array) {

                            if (i3.title == nombreUnidadS) {

                                indexMc3 = iplMc3
                                i3.snippet = "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"

                                i3.tag = it.attributes!!.out1
                                println("Esta activado infoshow 3" + i3.isInfoWindowShown)
                                if (i3.isInfoWindowShown) {
                                    i3.hideInfoWindow()
                                    i3.showInfoWindow()
                                }

                            }
                            iplMc3++

                        }

                    }catch (e: Exception)
                    {
                        println("Error foreach $e")
                    }
                    if (newPos == null)
                    {
                        println("posicion B $newPos")
                        newPos = pox
                        println("newPos Nulo ")
                    }

                    println("Index markers  $indexMc1 - $indexMc2 - $indexMc3")
                    // Reading markers2Array and markers3Array at their own found indexes relies on
                    // each list holding an entry for this unit, which successPosition and
                    // PintaPosition add together.
                    if (markers1Array.isNotEmpty()) {


                        println("marcador base ${markers1Array[indexMc1].title} mc ${markers2Array[indexMc2].title} m2 ${markers3Array[indexMc3].title}")
                        println("Cantidad de marcadores 1 ${markers1Array.size}marcadores 2 ${markers2Array.size} marcadores 3 ${markers3Array.size}")

                        val oldPos = markers1Array[indexMc1].position

                        // CarMoveAnim receives the three markers, the map, the old and new
                        // positions and 1000; the callback's onFinish follows the camera only when
                        // seguir is true and reopens the vehicle marker's window if it was
                        // showing.
                        CarMoveAnim.startcarAnimation(markers1Array[indexMc1],markers2Array[indexMc2],markers3Array[indexMc3]
                            ,mMap,oldPos,pox,1000,object : GoogleMap.CancelableCallback {
                                override fun onFinish() {
                                    if (seguir) {
                                        mMap.animateCamera(CameraUpdateFactory.newLatLng(pox))
                                    }
                                    if (marker?.isInfoWindowShown == true) {
                                        marker?.showInfoWindow()
                                    }
                                }

                                override fun onCancel() {}
                            })

                        println("tamaño arreglo " + markers1Array.size)

                    }


                }
            }

        })

    }

    /**
     * Logs out: disconnects the socket, then clears UnidadInfo (including ArrayMarkers),
     * sesionUser and SocketCreate with commit, so the files are written before LoginActivity
     * starts and this activity finishes. Clearing sesionUser also drops the phone and
     * sesionBandera set at socket login.
     */
    fun CerrarSesion()
    {
        if (webSocketClient != null) webSocketClient!!.disconnect()

        var prefs: SharedPreferences = getSharedPreferences(
            "UnidadInfo",
            Context.MODE_PRIVATE
        )
        Log.e("prefs",prefs.all.toString())
        prefs.edit().clear().commit()
        Log.e("prefs",prefs.all.toString())

        prefs = getSharedPreferences(
            "sesionUser",
            Context.MODE_PRIVATE
        )
        Log.e("prefs2",prefs.all.toString())
        prefs.edit().clear().commit()
        Log.e("prefs2",prefs.all.toString())

        prefs = getSharedPreferences(
            "SocketCreate",
            Context.MODE_PRIVATE
        )
        val editor = prefs.edit()
        Log.e("prefs3",prefs.all.toString())
        editor.clear().commit()
        Log.e("prefs3",prefs.all.toString())

        val i = Intent(this, LoginActivity::class.java)
        startActivity(i)
        finish()
    }

    /**
     * Confirmation dialog styled with MyAlertDialogStyle and used for logout: Aceptar runs
     * CerrarSesion and then dismisses, Cancelar only closes it.
     */
    fun AlertaDialogos(Titulo:String,mensaje:String) {

        val myDialogo = PlatformAlertDialog.Builder(this,
            R.style.MyAlertDialogStyle)
        myDialogo.setTitle(Titulo)
        myDialogo.setMessage(mensaje)
        myDialogo.setPositiveButton("Aceptar", DialogInterface.OnClickListener { dialog, which ->
            CerrarSesion()
            dialog.dismiss()
        })
        myDialogo.setNegativeButton("Cancelar", DialogInterface.OnClickListener { dialog, which ->
            dialog.cancel()
        })

        val alertDialog = myDialogo.create()
        alertDialog.show()

    }
    fun crearIcono(context: Context, drawableId: Int): BitmapDescriptor {

        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
    /**
     * Slides the results card down from above its own height while fading it in over 250 ms. It
     * returns at once when the card is already visible, so repeated taps do not restart the
     * animation. The height is read inside post because the card has no height until it is laid
     * out after becoming visible; a 400 px card starts at translationY -400 and ends at 0.
     */
    private fun mostrarResultados() {

        if (cardResultados.visibility == View.VISIBLE) return

        cardResultados.visibility = View.VISIBLE
        cardResultados.alpha = 0f

        // esperar a que mida
        cardResultados.post {

            val h = cardResultados.height.toFloat()

            cardResultados.translationY = -h

            cardResultados.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(250)
                .start()
        }
    }


    /**
     * Restores the fake search bar and slides the card up by its height while fading it over 200
     * ms; only at the end is it set to GONE, so it stays drawn during the animation. It runs on
     * every map tap and route pick, even when the card is already hidden.
     */
    private fun ocultarResultados() {

        binding.searchInput.visibility = View.GONE
        binding.searchBarFake.visibility = View.VISIBLE

        cardResultados.animate()
            .translationY(-cardResultados.height.toFloat())
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                cardResultados.visibility = View.GONE
            }
            .start()
    }


    private fun filtrarRutas(texto: String) {

        rutasFiltradas.clear()

        if (texto.isEmpty()) {
            rutasFiltradas.addAll(rutasOriginales)
        } else {

            for (ruta in rutasOriginales) {

                if (
                    ruta.nombre.contains(texto, true) ||
                    ruta.clave.contains(texto, true) ||
                    ruta.descripcion.contains(texto, true)
                ) {
                    rutasFiltradas.add(ruta)
                }
            }
        }
        rutasAdapter.notifyDataSetChanged()
    }

    /**
     * Needs at least two stops. The first stop is the origin, the last is the destination, and the
     * middle stops become "|"-separated waypoints in list order; successParadas passes them sorted
     * by orden. A failure or empty routes result draws nothing. Drawing happens on the UI thread
     * because OkHttp calls back on a worker thread.
     */
    private fun requestRouteGoogle(paradas: List<Data2>) {

        if (paradas.size < 2) return

        val origen =
            "${paradas.first().latitud},${paradas.first().longitud}"

        val destino =
            "${paradas.last().latitud},${paradas.last().longitud}"

        // With two stops the middle list is empty and waypoints is an empty string; with stops A,
        // B, C and D it is B and C's lat,lng pairs joined as "B|C".
        val waypoints =
            paradas
                .drop(1)
                .dropLast(1)
                .joinToString("|") {
                    "${it.latitud},${it.longitud}"
                }

        val key = "YOUR_GOOGLE_MAPS_API_KEY"

        // The base URL is the smartrafik.directions.url system property when set, otherwise the
        // Directions JSON endpoint; origin, destination, waypoints and key are appended as query
        // parameters.
        val url =
            System.getProperty("smartrafik.directions.url", "https://maps.googleapis.com/maps/api/directions/json") +
                    "?origin=$origen" +
                    "&destination=$destino" +
                    "&waypoints=$waypoints" +
                    "&key=$key"

        val request = Request.Builder()
            .url(url)
            .build()

        val client = OkHttpClient()

        client.newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {

                // A missing body ends the callback without drawing anything.
                val body = response.body?.string() ?: return

                val json = JSONObject(body)

                val routes = json.getJSONArray("routes")

                if (routes.length() == 0) return

                // Only the first route's overview_polyline is used; its points field holds the
                // encoded polyline that decodePolyline turns into coordinates.
                val polyline =
                    routes.getJSONObject(0)
                        .getJSONObject("overview_polyline")
                        .getString("points")

                val points = decodePolyline(polyline)

                runOnUiThread {
                    dibujarPolyline(points)
                }
            }
        })
    }

    /**
     * Adds the path and keeps it in polylineRuta so limpiarRutas can remove it, then fits the
     * camera to every decoded point with 200 px of padding.
     */
    private fun dibujarPolyline(points: List<LatLng>) {

        val polyOptions = PolylineOptions()
            .addAll(points)
            .width(14f)
            .color("#262094".toColorInt())
            .geodesic(true)

        polylineRuta = mMap.addPolyline(polyOptions)

        val bounds = LatLngBounds.builder()

        for (p in points) {
            bounds.include(p)
        }

        mMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds.build(), 200)
        )
    }
    /**
     * Each value is read in 5-bit chunks, lowest chunk first, from characters offset by 63; a
     * chunk with bit 0x20 set means another chunk follows. The low bit of the result is the sign
     * (odd means negative, recovered by inverting result shr 1), and each value is a delta added
     * to the previous latitude or longitude in units of 1e-5 degrees. For example "A@" gives 'A' →
     * 2 → +1 for latitude and '@' → 1 → -1 for longitude, so one point at (0.00001, -0.00001).
     */
    private fun decodePolyline(encoded: String): List<LatLng> {

        val poly = ArrayList<LatLng>()

        var index = 0
        var lat = 0
        var lng = 0

        while (index < encoded.length) {

            var shift = 0
            var result = 0

            var b: Int
            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)

            val dlat =
                if ((result and 1) != 0)
                    (result shr 1).inv()
                else
                    result shr 1

            lat += dlat

            shift = 0
            result = 0

            do {
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20)

            val dlng =
                if ((result and 1) != 0)
                    (result shr 1).inv()
                else
                    result shr 1

            lng += dlng

            poly.add(
                LatLng(
                    lat / 1E5,
                    lng / 1E5
                )
            )
        }

        return poly
    }

    /**
     * Replaces any previous loop with one that checks right away and then every 60 s. The job
     * lives in lifecycleScope, so it is also cancelled with the activity, and a cancelled job
     * leaves the loop at delay, which throws CancellationException.
     */
    private fun iniciarVerificacionHorario() {

        jobHorario?.cancel()

        jobHorario = lifecycleScope.launch {

            while (isActive) {

                verificarHorarioRuta()

                delay(60_000)

            }

        }

    }

    /**
     * Runs once a minute from iniciarVerificacionHorario. Inside the window of start - 20 min to
     * end + 20 min, it requests the assigned unit only while no unit markers exist, so it does not
     * reload every tick. Outside the window it clears the unit markers. Both times are placed on
     * today's date, so a start of 08:00 and end of 10:00 accept 07:40 through 10:20 inclusive. An
     * end before the start runs past midnight: it ends tomorrow, or, after midnight, it began
     * yesterday.
     */
    private fun verificarHorarioRuta() {

        println("hora inicio y fin de ruta $horaInicioRuta - $horaFinRuta")
        if (horaInicioRuta == null || horaFinRuta == null)
            return

        // The pattern needs full HH:mm:ss strings; parsing yields that time on the epoch date,
        // which the year, month and day settings below move to today. Seconds are then zeroed, so
        // 08:00:45 counts as 08:00:00.
        val sdf =
            SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        val ahora = Calendar.getInstance()

        val inicioCal =
            Calendar.getInstance().apply {

                time = sdf.parse(horaInicioRuta!!)!!

                set(
                    Calendar.YEAR,
                    ahora.get(Calendar.YEAR)
                )

                set(
                    Calendar.MONTH,
                    ahora.get(Calendar.MONTH)
                )

                set(
                    Calendar.DAY_OF_MONTH,
                    ahora.get(Calendar.DAY_OF_MONTH)
                )

                set(Calendar.SECOND,0)
                set(Calendar.MILLISECOND,0)
            }

        val finCal =
            Calendar.getInstance().apply {

                time = sdf.parse(horaFinRuta!!)!!

                set(
                    Calendar.YEAR,
                    ahora.get(Calendar.YEAR)
                )

                set(
                    Calendar.MONTH,
                    ahora.get(Calendar.MONTH)
                )

                set(
                    Calendar.DAY_OF_MONTH,
                    ahora.get(Calendar.DAY_OF_MONTH)
                )

                set(Calendar.SECOND,0)
                set(Calendar.MILLISECOND,0)
            }


        val inicioConMargen = inicioCal.clone() as Calendar
        inicioConMargen.add(Calendar.MINUTE, -20)

        val finConMargen = finCal.clone() as Calendar
        finConMargen.add(Calendar.MINUTE, 20)

        // With a start of 22:00 and an end of 02:00: at 23:00 the time is after 02:20 today, so
        // the end moves to 02:20 tomorrow and the window is 21:40 to 02:20; at 01:00 it is not, so
        // the start moves back to 21:40 yesterday.
        if (finCal.before(inicioCal)) {
            if (ahora.after(finConMargen)) finConMargen.add(Calendar.DAY_OF_MONTH, 1)
            else inicioConMargen.add(Calendar.DAY_OF_MONTH, -1)
        }

        val dentroHorario =
            ahora.timeInMillis >= inicioConMargen.timeInMillis &&
                    ahora.timeInMillis <= finConMargen.timeInMillis

        println(
            """
        VERIFICACION HORARIO
        ahora:              ${ahora.time}
        inicio con margen:  ${inicioConMargen.time}
        fin con margen:     ${finConMargen.time}
        dentroHorario:      $dentroHorario
        """.trimIndent()
        )

        if (dentroHorario) {

            // The unit request leads to successUnidadAsignada, then loadInfoDevice and
            // successInfoDevice, and from there to loadPosition or PintaPosition, which add the
            // markers.
            if (markers1Array.isEmpty()) {

                rutaSeleccionada?.let { idRuta ->
                    presenterHome?.loadUnidadAsignada(
                        idRuta,
                        idToken
                    )
                }

            }

        } else {

            println("estoy borrando todo en la verificacion")

            limpiarBusesDelMapa()

        }
    }

    override fun successUnidades(obj: Item_Unidades) {
    }

    /**
     * An empty list returns before anything is cleared, so the previous routes stay listed.
     * Otherwise the full and the shown lists are both replaced and the results card opens, showing
     * every route until the user types.
     */
    override fun successRutas(response: item_Rutas) {
        println("successRutas ${response.data}")
        try {
            val rutas = response.data
            if (rutas.isEmpty()) {
                Log.i("RUTAS", "Lista vacía")
                return
            }
            rutasOriginales.clear()
            rutasOriginales.addAll(rutas)
            rutasFiltradas.clear()
            rutasFiltradas.addAll(rutas)
            rutasAdapter.notifyDataSetChanged()
            mostrarResultados()


        } catch (e: Exception) {
            Log.e("RUTAS", "Error", e)
        }
    }

    /**
     * The stops are drawn as markers, then the Directions request gets them sorted by orden, so
     * its origin is the lowest orden and its destination the highest. An empty list leaves the map
     * as the route click cleared it.
     */
    override fun successParadas(response: ItemParadasRutas) {

        println("Success paradas ${response.data}")

        if (response.data.isEmpty()) {
            Log.i("PARADAS", "Sin paradas")
            return
        }

        // pinta en mapa
        pintarParadas(response.data)
        requestRouteGoogle(response.data.sortedBy { it.orden })
    }

    /**
     * Uses only the first assignment: it records that unit's name and GPS device id and requests
     * the device info, after which the flow is the same as from successUnidadAsignada. An empty
     * list does nothing.
     */
    override fun successAsignaciones(response: ItemAsignaciones) {

        println("Size asignaciones ${response.data.size}")

        if (response.data.isEmpty()) return

        val asignacion = response.data[0]

        nombreUnidad = asignacion.unidad.name
        idUnidad = asignacion.unidad.gps_device_id

        presenterHome!!.loadInfoDevice(idUnidad!!)
    }
    /**
     * Uses the first device in the list. A non-zero positionId is loaded and reaches
     * successPosition with the device name; with 0, PintaPosition places the unit at the first
     * stop instead.
     */
    override fun successInfoDevice(obj: Item_Unidades) {

        println("Informacion de device $obj")

        if (obj[0].positionId != 0) {

            presenterHome!!.loadPosition(
                obj[0].positionId,
                basicAuth,
                obj[0].name
            )

        } else {

            PintaPosition(
                obj[0].name,
                obj
            )
        }
    }


    /**
     * Ignores a unit id of 0 or below, leaving idUnidad as it was. Otherwise it keeps the response
     * and sets nombreUnidad and idUnidad, which also become the filter onMessage applies to socket
     * positions, before requesting device info.
     */
    override fun successUnidadAsignada(obj: ItemUnidadAsignada) {

        println("Unidad asignada es $obj")

        if (obj.data.unidad.id <= 0) {
            println("Unidad inválida")
            return
        }

        unidadAsignada = obj

        val asignacion = obj.data.unidad

        nombreUnidad = asignacion.name
        idUnidad = asignacion.gps_device_id

        presenterHome!!.loadInfoDevice(idUnidad!!)

        println("UNIDAD CARGADA -> ${unidadAsignada?.data?.unidad?.id}")


    }

    /**
     * Adds one marker triple per returned position, but only while markers1Array is empty, so a
     * unit is drawn once until limpiarBusesDelMapa clears it. A null start or end time becomes the
     * text "null", fails to parse, and rutaEstaEnTiempo returns false, so nothing is drawn. The
     * vehicle icon is automovil_estacionario at speed 0 or below and automovil_base when moving;
     * all three markers are tagged with idUnidad for actualizaPosicion, and the camera jumps to
     * each position.
     */
    @Throws(ParseException::class)
    override fun successPosition(obj: Item_Position, nameUnidad: String) {
        println("successPosicion Home 1")
        if (markers1Array.isNotEmpty()) {
            println("Unidad ya pintada, no se crean nuevos marcadores")
            return
        }
        val SPLASH_SCREEN_DELAY: Long = 20000
        val SPLASH_SCREEN_DELAY2: Long = 1000
        val prefs: SharedPreferences =
            getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val cad = prefs.getString("ArrayMarkers", "")

        marcador = null
        marcadorBase = null
        posicion = obj
        val zoomLevel = 5.0f
        var icono: Int? = null
        val iconoT = R.drawable.icono_base_texto
        val iconoB = R.drawable.icono_base
        println("posicion unidad HOME "+posicion+horaInicioRuta+" - "+horaFinRuta)
        Handler().postDelayed(Runnable {
        }, SPLASH_SCREEN_DELAY)
         if (posicion!!.size > 0) {

            // VALIDAR SI ESTÁ EN RANGO DE TIEMPO
            if (!rutaEstaEnTiempo(horaInicioRuta.toString(), horaFinRuta.toString()))
            {
                println("⛔ Unidad fuera de horario — no se muestra en el mapa")
                return
            }
            for (c in posicion!!) {
                val pox = LatLng(
                    c.latitude,
                    c.longitude
                )
                println("Tipo Recibe Sel  " + nombreUnidad + " cat " + category +"  Grados  " + c.course+" Velocidad  "+c.speed + " id " + c.id)
                if (nombreUnidad == "")
                {
                    nombreUnidad = nameUnidad
                }
                if (c.speed < 1.0)
                {
                    Handler().postDelayed(Runnable {
                    }, SPLASH_SCREEN_DELAY2)
                }
                println("datos select home "+nombreUnidad)
                if (c.speed <= 0.0)
                {
                    if (!c.attributes!!.ignition)
                    {
                        icono = R.drawable.automovil_estacionario
                    }
                }

                if (c.speed <= 0.0)
                {
                    if (c.attributes!!.ignition)
                    {
                        icono =  R.drawable.automovil_estacionario
                    }
                }

                if (c.speed > 0.0) {
                    icono =  R.drawable.automovil_base
                }



                val uiSettings = mMap.uiSettings
                uiSettings.isRotateGesturesEnabled = false

                var enText: String =""
                var number3digits:Double =  String.format(Locale.US, "%.4f", c.speed * 1.852).toDouble()
                val localeSpanish =  Locale("es", "ES")
                var sdf =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeSpanish)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val output = sdf.parse(c.deviceTime!!.split(".")[0])
                if(c.attributes!!.ignition)
                {
                    enText = "Si"
                }
                else {
                    enText = "No"
                }


                // The label marker has the unit name drawn on icono_base_texto; the base and
                // vehicle markers below share its position and snippet.
                var marcadorTexto = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(
                        "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(iconoT,nombreUnidad,this)))
                )

                var marcadorBase = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad)
                    .snippet(
                        "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(iconoB,"",this)))
                )

                var marcador = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(
                        "Fecha: $output\nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(icono!!,"",this)))
                )
                marcador!!.tag = idUnidad
                marcadorTexto!!.tag = idUnidad
                marcadorBase!!.tag = idUnidad
                println("add marcador ")
                markers1Array.add(marcador)
                markers2Array.add(marcadorBase)
                markers3Array.add(marcadorTexto)
                println("MArkers1Array dentro - " +markers1Array.size +" - "+markers2Array.size+" - "+markers3Array.size)
                println("Click marcador ")
                mMap.moveCamera(CameraUpdateFactory.newLatLng(pox))
                mMap.setMinZoomPreference(zoomLevel)
                mMap.setMaxZoomPreference(20.0f)
                marcador.hideInfoWindow()
                marcadorBase.hideInfoWindow()
                marcadorTexto.hideInfoWindow()

                // Appends an entry of the form
                // {id@position@name@category@icon@date@ignition@speed@} to the ArrayMarkers
                // string, which grows with each drawn unit until CerrarSesion clears UnidadInfo.
                var ncad = cad +"{"+ idUnidad +"@"+pox+"@"+nombreUnidad+"@"+category+"@"+icono+"@"+output+"@"+enText+"@"+number3digits+"@}"
                editor.putString("ArrayMarkers",ncad)
                editor.apply()

            }
        }
        else {
            println("Datos Posicion Vacios")
        }
        println("MArkers1Array " +markers1Array.size +" - "+markers2Array.size+" - "+markers3Array.size)
    }

    /**
     * Draws the marker triple at the first stop when the device has no position id. Without a stop
     * marker there is no place for it, and nothing is drawn. The snippets are
     * blank, and the tags are "" rather than the device id, so actualizaPosicion cannot match
     * markers1Array by tag for this unit.
     */
    fun PintaPosition(nameUnidad: String,obj: Item_Unidades) {
       println("Estoy en pintaposition")
        val SPLASH_SCREEN_DELAY: Long = 20000
        val prefs: SharedPreferences =
            getSharedPreferences("UnidadInfo", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        var cad = prefs.getString("ArrayMarkers", "")

        marcador = null
        marcadorBase = null
        val zoomLevel = 5.0f
        var icono: Int? = null
        val iconoT = R.drawable.icono_base_texto
        val iconoB = R.drawable.icono_base
        println("posicion unidad HOME "+posicion)
        Handler().postDelayed(Runnable {
        }, SPLASH_SCREEN_DELAY)

        if (markersParadas.isEmpty()) return

                val pox = LatLng(
                    markersParadas[0].position.latitude,
                    markersParadas[0].position.longitude
                )
                println("Tipo Recibe Sel  " + nombreUnidad + " cat " + category +"  Grados  0 Velocidad  0 id 0")
                if (nombreUnidad == "")
                {
                    nombreUnidad = nameUnidad
                }
                println("datos select home "+nombreUnidad)

                    icono = R.drawable.automovil_base


                val uiSettings = mMap.uiSettings
                uiSettings.isRotateGesturesEnabled = false

                var enText: String =""
                var number3digits = ""
                val localeSpanish =  Locale("es", "ES")
                var sdf =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeSpanish)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                enText = ""

                // zIndex 100 draws these markers above the stop markers, which keep the default
                // zIndex of 0.
                var marcadorTexto = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(
                        "Fecha: \nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(iconoT,nombreUnidad,this))).zIndex(100f)
                )

                var marcadorBase = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad)
                        .snippet(
                        "Fecha: \nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(iconoB,"",this))).zIndex(100f)
                )

                var marcador = mMap.addMarker(
                    MarkerOptions().position(pox).title(nombreUnidad).snippet(
                        "Fecha: \nEncendido: $enText\nVelocidad: $number3digits km/h\n"
                    ).icon(BitmapDescriptorFactory.fromBitmap(writeTextOnDrawable(icono!!,"",this))).zIndex(100f)
                )
                marcador!!.tag = ""
                marcadorTexto!!.tag = ""
                marcadorBase!!.tag = ""
                println("add marcador ")
                markers1Array.add(marcador)
                markers2Array.add(marcadorBase)
                markers3Array.add(marcadorTexto)
                println("MArkers1Array dentro - " +markers1Array.size +" - "+markers2Array.size+" - "+markers3Array.size)
                println("Click marcador ")
                mMap.moveCamera(CameraUpdateFactory.newLatLng(pox))
                mMap.setMinZoomPreference(zoomLevel)
                mMap.setMaxZoomPreference(20.0f)

                marcador.hideInfoWindow()
                marcadorBase.hideInfoWindow()
                marcadorTexto.hideInfoWindow()
                val data = obj[0]
                // The entry uses the same format as in successPosition, with the device id from
                // obj, and sininfo and noinfo where the date and speed would go.
                var ncad = cad +"{"+ data.id +"@"+pox+"@"+nombreUnidad+"@"+category+"@"+icono+"@"+"sininfo"+"@"+enText+"@"+"noinfo@}"
                editor.putString("ArrayMarkers",ncad)
                editor.apply()

    }

    /**
     * Checks the current local time against start - 20 min and end + 20 min with both bounds
     * exclusive, while verificarHorarioRuta's bounds are inclusive. When the padded end falls
     * before the padded start the window wraps midnight and either side counts: 23:50 to 23:55
     * pads to 23:30 and 00:15, so 00:05 passes. Below API 26, where java.time is not available, it
     * always returns true; any parse error returns false.
     */
    fun rutaEstaEnTiempo(horaInicio: String, horaFin: String): Boolean {
        println("ruta en tiempo funcion ")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // En Android < 8.0, no validamos hora, siempre permitimos
            return true
        }

        return try {
            val formatter = DateTimeFormatter.ofPattern("HH:mm:ss")
            val ahora = LocalTime.now()

            val inicio = LocalTime.parse(horaInicio, formatter).minusMinutes(20)
            val fin = LocalTime.parse(horaFin, formatter).plusMinutes(20)

            when {
                fin.isBefore(inicio) ->
                    ahora.isAfter(inicio) || ahora.isBefore(fin)

                else ->
                    ahora.isAfter(inicio) && ahora.isBefore(fin)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun errorConsumo() {
        println("Error de consumo ")
    }
    /**
     * Shows the presenter's message in a long toast; the other error callbacks only log.
     */
    override fun errorGeneral(mensaje: String) {
        println("Error general ")
        Log.e("APP", "Error general")
        Toast.makeText(this, "Error general ."+"- "+mensaje, Toast.LENGTH_LONG).show()
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token comes from that
     * view.
     */
    fun ocultarTeclado () {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = currentFocus
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }
    /**
     * The job is cancelled, the socket disconnected and its listener dropped, so no position
     * updates reach a destroyed activity and the shared client keeps no hold on it.
     */
    override fun onDestroy() {

        super.onDestroy()

        jobHorario?.cancel()

        // cerrar socket
        if (webSocketClient != null) {

            webSocketClient!!.disconnect()
            webSocketClient!!.setListener(null)

        }

        socketIniciado = false
    }

    /**
     * Returns true when the active network has a Wi-Fi, cellular or Ethernet transport; it does
     * not test that the internet is reachable. No active network, no capabilities or any exception
     * gives false.
     */
    fun isInternetAvailable(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

        } catch (e: Exception) {
            false
        }
    }
}
