package com.apps.smartrafik

import org.junit.After
import org.junit.Before
import stubs.server.StandInServer

/** Each test against a fresh stand-in server with its data file, the app pointed at it, on Wi-Fi. */
abstract class StandInTest {
    protected val server = StandInServer(StandInServer.load()).start()

    @Before
    fun phone() {
        server.pointAppHere()
        Phone.wifi()
    }

    @After
    fun stop() = server.shutdown()
}
