package com.welverio.dlplayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The registered vtables reach the observers stored under their handles. */
class PlayerCallbacksTest {
    /**
     * Registration happens while the player is built, before any handle is inserted or slot
     * called.
     */
    private val player = StandInPlayerLib().also {
        uniffiCallbackInterfaceObserver.register(it)
        uniffiCallbackInterfaceStateMachineObserver.register(it)
    }
    private val heard = mutableListOf<String>()

    private val observer = FfiConverterTypeObserver.handleMap.insert(object : Observer {
        override fun onComplete() { heard += "complete" }
        override fun onFrame(frameNo: Float) { heard += "frame $frameNo" }
        override fun onLoad() { heard += "load" }
        override fun onLoadError() { heard += "load error" }
        // loop(observer, -1) passes the raw bits; lifted as UInt, -1 becomes 4294967295.
        override fun onLoop(loopCount: UInt) { heard += "loop $loopCount" }
        override fun onPause() { heard += "pause" }
        override fun onPlay() { throw IllegalStateException("observer failed") }
        override fun onRender(frameNo: Float) { heard += "render $frameNo" }
        override fun onStop() { heard += "stop" }
    })
    private val stateMachine = FfiConverterTypeStateMachineObserver.handleMap.insert(object : StateMachineObserver {
        override fun onStateEntered(enteringState: String) { heard += "entered $enteringState" }
        override fun onStateExit(leavingState: String) { heard += "exit $leavingState" }
        override fun onTransition(previousState: String, newState: String) { heard += "$previousState -> $newState" }
    })

    @Test
    fun everySlotReachesItsObserverWithLiftedArguments() {
        // frame returns a list, its frame and render calls both reporting 12.5; the transition
        // yields exit, transition, then entered, and "ñ" checks non-ASCII strings lift intact.
        val statuses = listOf(player.load(observer), player.load(observer, ok = false)) +
            player.frame(observer, 12.5f) + listOf(player.loop(observer, -1), player.pause(observer),
            player.stop(observer), player.complete(observer)) + player.transition(stateMachine, "idle", "corriendo ñ")
        assertTrue(statuses.all { it.code == 0.toByte() })
        assertEquals(listOf("load", "load error", "frame 12.5", "render 12.5", "loop 4294967295", "pause", "stop",
            "complete", "exit idle", "idle -> corriendo ñ", "entered corriendo ñ"), heard)
    }

    @Test
    fun aThrowingObserverIsRecordedInTheCallStatus() {
        val status = player.play(observer)
        assertEquals(UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR, status.code)
        // The error buffer carries the thrown exception's toString().
        assertEquals("java.lang.IllegalStateException: observer failed", FfiConverterString.lift(status.error_buf))
    }

    @Test
    fun freeRemovesTheHandles() {
        // After free, calls with either handle fail and no observer hears anything.
        player.free(observer, stateMachine)
        assertTrue(runCatching { player.stop(observer) }.isFailure)
        assertTrue(runCatching { player.transition(stateMachine, "a", "b") }.isFailure)
        assertTrue(heard.isEmpty())
    }
}
