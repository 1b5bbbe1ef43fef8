package com.welverio.dlplayer

/**
 * Receives the player's playback events.
 */
interface Observer {
    fun onComplete()
    fun onFrame(frameNo: Float)
    fun onLoad()
    fun onLoadError()
    /**
     * Unsigned here; it crosses the boundary as a signed Int and is lifted by FfiConverterUInt.
     */
    fun onLoop(loopCount: UInt)
    fun onPause()
    fun onPlay()
    fun onRender(frameNo: Float)
    fun onStop()
}

/**
 * Receives the player's state machine events, with state names.
 */
interface StateMachineObserver {
    fun onStateEntered(enteringState: String)
    fun onStateExit(leavingState: String)
    fun onTransition(previousState: String, newState: String)
}
