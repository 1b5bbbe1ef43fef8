/*
 * Keeps one process-wide WebSocket connection on OkHttp and reports its open, message and failure
 * events to one SocketListener. Callers set the URL, cookie and listener, then call connect.
 * initWebSocket builds a request with a Cookie header and opens a socket through a shared
 * OkHttpClient, with one listener object serving every socket. The shouldReconnect flag is set by
 * connect and cleared by disconnect. While it is set, the current socket reconnects at once when
 * it closes and after three seconds when it fails.
 */
package com.apps.smartrafik.apiWebSocket

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient{

    /**
     * Created on the first initWebSocket and reused for every later socket.
     */
    private var client: OkHttpClient? = null
    private var socketUrl: String = ""
    private var cookie: String = ""
    /**
     * Volatile because it is written by callers and read on OkHttp callback threads.
     */
    @Volatile
    private var shouldReconnect = true
    private var socketListener: SocketListener? = null

    /**
     * The socket now in use; callbacks compare against it to ignore sockets that have been
     * replaced.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    companion object {
        private var instance: WebSocketClient? = null
        /**
         * The class-level lock lets only the first caller create the instance, and every caller
         * gets that same one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): WebSocketClient {
            synchronized(WebSocketClient::class) {
                if (instance == null) {
                    instance = WebSocketClient()
                }
            }
            return instance!!
        }
    }

    fun setListener(socketListener: SocketListener?) {
        this.socketListener = socketListener
    }

    fun setSocketUrl(socketUrl: String) {
        this.socketUrl = socketUrl
    }

    fun setSocketCookie(cookie: String) {
        this.cookie = cookie
    }

    private fun initWebSocket() {
        Log.e("socketCheck", "initWebSocket() socketurl = " + this.socketUrl)
        this.client = this.client ?: OkHttpClient()

        val request = Request.Builder()
            .url(this.socketUrl)
            .addHeader("Cookie", this.cookie)
            .build()

        // Every socket shares one OkHttpClient and its thread pools; the socket this one replaces
        // is closed first, and its close or failure starts no reconnect.
        this.webSocket?.close(1000, null)
        this.webSocket = this.client!!.newWebSocket(request, this.webSocketListener)
    }
    fun connect(){
        Log.e("socketCheck", "connected")
        // Re-enables reconnecting after a disconnect, whereas reconnect leaves the flag as it is.
        this.shouldReconnect = true
        this.initWebSocket()
    }
    fun reconnect() {
        Log.e("socketCheck", "reconnecting")
        this.initWebSocket()
    }

    fun sendMessage(message: String) {
        Log.e("socketCheck", "sendMessage($message)")
        // Does nothing while no socket has been opened yet.
        this.webSocket?.send(message)
    }

    fun disconnect() {
        // Code 1000 is the normal-closure status; shouldReconnect is cleared before close is
        // requested, so onClosed does not reconnect.
        this.shouldReconnect = false
        this.webSocket?.close(1000, "Do not need connection anymore.")
    }
    /**
     * OkHttp calls these methods on its own threads, so SocketListener methods run off the main
     * thread.
     */
    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socketListener?.onOpen()
            Log.e("socketCheck", "opened")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            socketListener?.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.e("socketCheck", "closing")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Log.e("socketCheck", "closed")
            // The identity check ensures a socket that has already been replaced starts no second
            // connection.
            if (shouldReconnect && webSocket == this@WebSocketClient.webSocket)
            {
                reconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            socketListener?.onFailure()
            Log.e("onFailure()", t.message ?: "error");
            Log.e("onFailure()/websocket", "${webSocket}");
            Log.e("onFailure()/t", "${t.message ?: "Throwable sin mensaje"}");
            Log.e("onFailure()/response", "${response?.toString() ?: "response = null"}");


            if (shouldReconnect && webSocket == this@WebSocketClient.webSocket)
            {
                // Example: a failure at 0 s opens a new socket at about 3 s on the main thread,
                // and each further failure repeats this while shouldReconnect stays true.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    reconnect()
                }, 3000)
            }
        }
    }
    interface SocketListener {
        fun onOpen()
        fun onMessage(message: String)
        fun onFailure()
    }
}
