// Example: plays the host of the player bindings against the stand-in native player
// (stubs/player). Run: mvn -q process-classes exec:java -Dexec.mainClass=com.welverio.dlplayer.PlayerExampleKt
package com.welverio.dlplayer

/**
 * Each event below goes through player with a Long handle. The Observer and StateMachineObserver
 * objects themselves stay in the handle maps.
 */
fun main() {
    val player = StandInPlayerLib()
    // The same player object is registered for both callback interfaces before any event is raised
    // through it.
    uniffiCallbackInterfaceObserver.register(player)
    uniffiCallbackInterfaceStateMachineObserver.register(player)

    // insert returns the map's next counter value. Since this map's counter starts at 0, this
    // first observer gets handle 0.
    val observer = FfiConverterTypeObserver.handleMap.insert(object : Observer {
        override fun onComplete() = println("observer: complete")
        override fun onFrame(frameNo: Float) = println("observer: frame $frameNo")
        override fun onLoad() = println("observer: load")
        override fun onLoadError() = println("observer: load error")
        override fun onLoop(loopCount: UInt) = println("observer: loop $loopCount")
        override fun onPause() = println("observer: pause")
        override fun onPlay() = println("observer: play")
        override fun onRender(frameNo: Float) = println("observer: render $frameNo")
        override fun onStop() = println("observer: stop")
    })
    // This is a separate UniffiHandleMap with its own counter, so this handle is also 0. A handle
    // means something only together with the map it came from.
    val stateMachine = FfiConverterTypeStateMachineObserver.handleMap.insert(object : StateMachineObserver {
        override fun onStateEntered(enteringState: String) = println("state machine: entered $enteringState")
        override fun onStateExit(leavingState: String) = println("state machine: exit $leavingState")
        override fun onTransition(previousState: String, newState: String) =
            println("state machine: transition $previousState -> $newState")
    })

    player.load(observer)
    player.play(observer)
    player.transition(stateMachine, "idle", "playing")
    // Raises frames 0.0, 1.0 and 2.0, one call each.
    for (frame in 0..2) player.frame(observer, frame.toFloat())
    player.loop(observer, 1)
    player.pause(observer)
    player.stop(observer)
    player.complete(observer)
    player.transition(stateMachine, "playing", "idle")
    player.free(observer, stateMachine)
    // runCatching keeps a failing call from ending main. The printed message is null when the call
    // succeeds. It is the IllegalStateException text from UniffiHandleMap.get when the handle is
    // no longer in the map.
    println("freed: a later call on handle $observer finds ${runCatching { player.play(observer) }.exceptionOrNull()?.message}")
}
