package com.apps.smartrafik

import android.graphics.Bitmap
import android.graphics.Canvas
import com.apps.smartrafik.Splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File

/**
 * The start (not a test; surefire leaves it out unless asked with -Dtest=StartApp): launches the
 * stand-in server with its data file and the app from SplashActivity as a phone on Wi-Fi, lets the splash delay pass, prints the activity
 * shown and its texts, and saves a screenshot to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer(StandInServer.load()).start()
        server.pointAppHere()
        println("Stand-in server: ${server.url("/")} with ${StandInServer.DATA}")
        Phone.wifi()
        val splash = Phone.start(SplashActivity::class.java)
        // 1200 ms passes the splash delay; the next 500 ms lets the shown screen settle.
        Phone.idle(1200)
        val shown = Phone.next(splash)
        Phone.idle(500)
        val root = shown.window.decorView
        println("Activity shown: ${shown.javaClass.name}")
        println("Texts: ${Phone.texts(root)}")
        // Needs a laid-out view: createBitmap throws on a width or height of 0.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode is what makes this draw real pixels.
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        server.shutdown()
    }
}
