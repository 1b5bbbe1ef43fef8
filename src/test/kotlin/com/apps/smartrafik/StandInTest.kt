package com.apps.smartrafik

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import stubs.server.StandInServer

/** Each test against a fresh stand-in server with its data file, the app pointed at it, on Wi-Fi. */
abstract class StandInTest {
    /**
     * JUnit makes an instance per test, so each test starts its own server.
     */
    protected var server = StandInServer(StandInServer.load()).start()

    /** Serves the data file with [change] made to it instead. */
    protected fun serveWith(change: JsonObject.() -> Unit) {
        // Shut down first, or the replaced server keeps running.
        server.shutdown()
        server = StandInServer(StandInServer.load().apply(change)).start().apply { pointAppHere() }
    }

    @Before
    fun phone() {
        server.pointAppHere()
        Phone.wifi()
    }

    @After
    fun stop() = server.shutdown()
}

/** The object with [id] in the data's [list]. */
fun JsonObject.item(list: String, id: Int): JsonObject =
    getAsJsonArray(list).map { it.asJsonObject }.first { it.get("id").asInt == id }
