// Stand-in for the servers the app talks to, which can't be had here: the tracking server
// (session, devices, positions, socket), the routes server (login, routes, stops, assignments) and
// the directions service, all on one okhttp MockWebServer on 127.0.0.1. It works from the data
// file beside it (stubs/server/data.json): it checks credentials, issues session cookies and
// bearer tokens, filters what it returns by what the caller sends and may see, and pushes
// {"positions":[…]} to the sockets of logged-in sessions when a device reports. The GPS devices
// are stood in by one plain call: /api/report?id=&lat=&lon=&speed=&ignition=&time=
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import kotlin.math.roundToLong

class StandInServer(private val data: JsonObject) {
    private val server = MockWebServer()
    private val sessions = mutableMapOf<String, JsonObject>()   // cookie value -> tracking user
    private val tokens = mutableMapOf<String, JsonObject>()     // bearer token -> routes user
    private val sockets = mutableMapOf<WebSocket, JsonObject>() // open socket -> tracking user

    fun start(): StandInServer = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@StandInServer.dispatch(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun shutdown() = server.shutdown()

    @Synchronized
    fun openSockets(): Int = sockets.size

    fun url(path: String): String = "http://127.0.0.1:${server.port}$path"

    /** Points the app's address settings at this server. */
    fun pointAppHere() {
        System.setProperty("smartrafik.tracking.url", url("/"))
        System.setProperty("smartrafik.routes.url", url("/"))
        System.setProperty("smartrafik.tracking.socket", url("/api/socket").replaceFirst("http", "ws"))
        System.setProperty("smartrafik.routes.socket", url("/api/socket").replaceFirst("http", "ws"))
        System.setProperty("smartrafik.directions.url", url("/maps/api/directions/json"))
    }

    @Synchronized
    fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        val form = if (request.method == "POST") formOf(request.body.readUtf8()) else emptyMap()
        return when {
            path == "/api/session" && request.method == "POST" -> trackingLogin(form)
            path == "/api/login" && request.method == "POST" -> routesLogin(form)
            path == "/api/socket" -> socket(request)
            path == "/api/report" -> report(url.queryParameterNames.associateWith { url.queryParameter(it)!! })
            path == "/maps/api/directions/json" -> directions(url.queryParameter("origin"),
                url.queryParameter("waypoints"), url.queryParameter("destination"), url.queryParameter("key"))
            path == "/api/devices" || path == "/api/positions" -> {
                val user = basicUser(request) ?: return status(401)
                if (path == "/api/positions") positions(user, url.queryParameter("id")?.toInt())
                else devices(user, url.queryParameter("userId")?.toInt(), url.queryParameter("id")?.toInt())
            }
            else -> {
                val user = tokens[request.getHeader("Authorization")?.removePrefix("Bearer ")] ?: return status(401)
                routes(user, path, url.queryParameter("ruta_id")?.toInt())
            }
        }
    }

    // Tracking server

    private fun trackingLogin(form: Map<String, String>): MockResponse {
        val user = account("trackingUsers", form["email"], form["password"]) ?: return status(401)
        val session = UUID.randomUUID().toString().replace("-", "")
        sessions[session] = user
        return json(withoutPassword(user)).addHeader("Set-Cookie", "JSESSIONID=$session; Path=/; HttpOnly")
    }

    private fun basicUser(request: RecordedRequest): JsonObject? {
        val header = request.getHeader("Authorization")?.takeIf { it.startsWith("Basic ") } ?: return null
        val (email, password) = String(Base64.getDecoder().decode(header.removePrefix("Basic ")))
            .split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        return account("trackingUsers", email, password)
    }

    private fun sees(user: JsonObject, device: JsonObject) =
        user.bool("administrator") || device.int("userId") == user.int("id")

    private fun devices(user: JsonObject, userId: Int?, id: Int?): MockResponse {
        if (userId != null && userId != user.int("id") && !user.bool("administrator")) return status(403)
        return json(JsonArray().apply {
            objects("devices").filter {
                sees(user, it) && (userId == null || it.int("userId") == userId) && (id == null || it.int("id") == id)
            }.forEach { add(it) }
        })
    }

    private fun positions(user: JsonObject, id: Int?) = json(JsonArray().apply {
        objects("positions").filter { p ->
            p.int("id") == id && objects("devices").any { it.int("id") == p.int("deviceId") && sees(user, it) }
        }.forEach { add(it) }
    })

    private fun socket(request: RecordedRequest): MockResponse {
        val cookie = request.getHeader("Cookie").orEmpty().split(";").map { it.trim() }
            .firstOrNull { it.startsWith("JSESSIONID=") }?.removePrefix("JSESSIONID=")
        val user = sessions[cookie] ?: return status(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(this@StandInServer) { sockets[webSocket] = user }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                synchronized(this@StandInServer) { sockets.remove(webSocket) }
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                synchronized(this@StandInServer) { sockets.remove(webSocket) }
            }
        })
    }

    /** A device reports: a new position becomes its last one, and the sockets that may see it hear of it. */
    private fun report(query: Map<String, String>): MockResponse {
        val device = objects("devices").firstOrNull { it.int("id") == query["id"]?.toIntOrNull() } ?: return status(404)
        val speed = query["speed"]?.toDouble() ?: 0.0
        val ignition = query["ignition"].toBoolean()
        val position = JsonObject().apply {
            addProperty("id", objects("positions").maxOf { it.int("id")!! } + 1)
            addProperty("deviceId", device.int("id"))
            addProperty("protocol", "osmand")
            addProperty("deviceTime", query["time"] ?: java.time.Instant.now().toString())
            addProperty("fixTime", get("deviceTime").asString)
            addProperty("serverTime", java.time.Instant.now().toString())
            addProperty("outdated", false)
            addProperty("valid", true)
            addProperty("latitude", query.getValue("lat").toDouble())
            addProperty("longitude", query.getValue("lon").toDouble())
            addProperty("altitude", 0)
            addProperty("speed", speed)
            addProperty("course", 0)
            addProperty("accuracy", 0)
            add("attributes", JsonObject().apply {
                addProperty("ignition", ignition)
                addProperty("motion", speed > 0)
                addProperty("out1", false)
            })
        }
        data.getAsJsonArray("positions").add(position)
        device.addProperty("positionId", position.int("id"))
        device.addProperty("status", if (speed > 0 || ignition) "online" else "offline")
        device.addProperty("lastUpdate", position.get("deviceTime").asString)
        val message = JsonObject().apply { add("positions", JsonArray().apply { add(position) }) }.toString()
        sockets.filterValues { sees(it, device) }.keys.forEach { it.send(message) }
        return json(position)
    }

    // Routes server

    private fun routesLogin(form: Map<String, String>): MockResponse {
        val user = account("routesUsers", form["email"], form["password"]) ?: return status(401)
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return json(JsonObject().apply {
            addProperty("token", token)
            add("user", withoutPassword(user))
        })
    }

    private fun routes(user: JsonObject, path: String, rutaId: Int?): MockResponse {
        val own = objects("rutas").filter { it.int("cliente_id") == user.int("cliente_id") }
        fun ownRoute(id: Int?) = own.firstOrNull { it.int("id") == id }
        val clientRoutes = Regex("/api/clientes/(\\d+)/rutas").matchEntire(path)
        val assignment = Regex("/api/rutas/(\\d+)/asignacion").matchEntire(path)
        return when {
            clientRoutes != null ->
                if (clientRoutes.groupValues[1].toInt() != user.int("cliente_id")) status(403) else page(own, path)
            path == "/api/paradas" ->
                if (ownRoute(rutaId) == null) status(404)
                else page(objects("paradas").filter { it.int("ruta_id") == rutaId }, path)
            assignment != null -> {
                val ruta = ownRoute(assignment.groupValues[1].toInt()) ?: return status(404)
                val found = objects("asignaciones").firstOrNull { it.int("ruta_id") == ruta.int("id") }
                json(JsonObject().apply { add("data", found?.let { assignmentOf(it, ruta) } ?: JsonNull.INSTANCE) })
            }
            path == "/api/asignaciones" -> json(JsonObject().apply {
                add("data", JsonArray().apply {
                    objects("asignaciones").forEach { a -> ownRoute(a.int("ruta_id"))?.let { add(assignmentOf(a, it)) } }
                })
            })
            else -> status(404)
        }
    }

    private fun assignmentOf(assignment: JsonObject, ruta: JsonObject) = assignment.deepCopy().apply {
        add("ruta", JsonObject().apply { listOf("id", "cliente_id", "nombre", "turno").forEach { add(it, ruta.get(it)) } })
        addProperty("unidad_id", getAsJsonObject("unidad").int("id"))
    }

    private fun page(items: List<JsonObject>, path: String) = json(JsonObject().apply {
        add("data", JsonArray().apply { items.forEach { add(it) } })
        add("links", JsonObject().apply {
            addProperty("first", url("$path?page=1"))
            addProperty("last", url("$path?page=1"))
            add("next", JsonNull.INSTANCE)
            add("prev", JsonNull.INSTANCE)
        })
        add("meta", JsonObject().apply {
            addProperty("current_page", 1)
            addProperty("from", 1)
            addProperty("last_page", 1)
            add("links", JsonArray())
            addProperty("path", url(path))
            addProperty("per_page", items.size)
            addProperty("to", items.size)
            addProperty("total", items.size)
        })
    })

    // Directions service: the encoded polyline through origin, waypoints and destination.

    private fun directions(origin: String?, waypoints: String?, destination: String?, key: String?): MockResponse {
        // Any non-blank key is accepted here, whereas the Directions API checks the key and
        // answers REQUEST_DENIED for one it does not accept.
        if (key.isNullOrBlank()) return json(JsonObject().apply { addProperty("status", "REQUEST_DENIED") })
        val points = (listOf(origin) + waypoints.orEmpty().split("|") + listOf(destination))
            .filter { !it.isNullOrBlank() }.map { p -> p!!.split(",").map { it.trim().toDouble() } }
        return json(JsonObject().apply {
            addProperty("status", "OK")
            add("routes", JsonArray().apply {
                add(JsonObject().apply {
                    // Only overview_polyline is returned, as a straight line through the given
                    // points. The Directions API also returns legs, steps and bounds, and its
                    // polyline follows roads.
                    add("overview_polyline", JsonObject().apply { addProperty("points", encodePolyline(points)) })
                })
            })
        })
    }

    // Helpers

    private fun account(kind: String, email: String?, password: String?) =
        objects(kind).firstOrNull { it.get("email").asString == email && it.get("password").asString == password }

    private fun withoutPassword(user: JsonObject) = user.deepCopy().apply { remove("password") }

    private fun objects(name: String) = data.getAsJsonArray(name).map { it.asJsonObject }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))

    private fun status(code: Int) = json(JsonObject().apply { addProperty("message", "HTTP $code") }).setResponseCode(code)

    private fun formOf(body: String) = body.split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun JsonObject.int(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asInt
    private fun JsonObject.bool(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false

    companion object {
        const val DATA = "stubs/server/data.json"

        fun load(file: String = DATA): JsonObject = JsonParser.parseString(File(file).readText()).asJsonObject

        fun encodePolyline(points: List<List<Double>>): String {
            val out = StringBuilder()
            var previous = listOf(0L, 0L)
            for (point in points) {
                val scaled = point.map { (it * 1e5).roundToLong() }
                for (i in 0..1) {
                    var value = scaled[i] - previous[i]
                    value = if (value < 0) (value shl 1).inv() else value shl 1
                    while (value >= 0x20) {
                        out.append(((0x20 or (value and 0x1f).toInt()) + 63).toChar())
                        value = value shr 5
                    }
                    out.append((value + 63).toInt().toChar())
                }
                previous = scaled
            }
            return out.toString()
        }
    }
}
