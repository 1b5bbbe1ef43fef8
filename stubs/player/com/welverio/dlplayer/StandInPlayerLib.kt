// Stand-in for the native animation player library (a renderer, which can't be had here). It
// keeps the vtables registered with it and calls their slots as the player would while it loads,
// plays, renders frames, loops, pauses and stops an animation and moves its state machine,
// writing string arguments into buffers. Each call returns the call status the callback side set.
package com.welverio.dlplayer

import com.sun.jna.Memory

internal class StandInPlayerLib : UniffiLib {
    private var observer: UniffiVTableCallbackInterfaceObserver? = null
    private var stateMachine: UniffiVTableCallbackInterfaceStateMachineObserver? = null
    private val outReturn = Memory(8)

    override fun uniffi_welverio_player_fn_init_callback_vtable_observer(vtable: UniffiVTableCallbackInterfaceObserver) {
        observer = vtable
    }

    override fun uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(vtable: UniffiVTableCallbackInterfaceStateMachineObserver) {
        stateMachine = vtable
    }

    private fun call(slot: (UniffiRustCallStatus) -> Unit) = UniffiRustCallStatus().also(slot)

    private val vtable get() = observer ?: error("observer vtable not registered")
    private val machine get() = stateMachine ?: error("state machine vtable not registered")

    fun load(handle: Long, ok: Boolean = true) = call {
        if (ok) vtable.onLoad!!.callback(handle, outReturn, it) else vtable.onLoadError!!.callback(handle, outReturn, it)
    }

    fun play(handle: Long) = call { vtable.onPlay!!.callback(handle, outReturn, it) }

    /** A frame is advanced to, then rendered. */
    fun frame(handle: Long, frameNo: Float) = listOf(
        call { vtable.onFrame!!.callback(handle, frameNo, outReturn, it) },
        call { vtable.onRender!!.callback(handle, frameNo, outReturn, it) },
    )

    /** The loop count crosses as the native u32's bits in a signed Int. */
    fun loop(handle: Long, loopCount: Int) = call { vtable.onLoop!!.callback(handle, loopCount, outReturn, it) }

    fun pause(handle: Long) = call { vtable.onPause!!.callback(handle, outReturn, it) }

    fun stop(handle: Long) = call { vtable.onStop!!.callback(handle, outReturn, it) }

    fun complete(handle: Long) = call { vtable.onComplete!!.callback(handle, outReturn, it) }

    /** The state machine leaves [from], moves, and enters [to]. */
    fun transition(handle: Long, from: String, to: String) = listOf(
        call { machine.onStateExit!!.callback(handle, FfiConverterString.lower(from), outReturn, it) },
        call { machine.onTransition!!.callback(handle, FfiConverterString.lower(from), FfiConverterString.lower(to), outReturn, it) },
        call { machine.onStateEntered!!.callback(handle, FfiConverterString.lower(to), outReturn, it) },
    )

    /** The player drops its last reference to the observers under these handles. */
    fun free(observerHandle: Long, stateMachineHandle: Long) {
        vtable.uniffiFree!!.callback(observerHandle)
        machine.uniffiFree!!.callback(stateMachineHandle)
    }
}
