/*
 * Lets native code call methods on a Kotlin observer by way of a table of callback entries. Native
 * code holds only a Long handle, and each entry uses it to fetch the observer from
 * FfiConverterTypeObserver.handleMap, converts any raw argument with a lift call, and runs the
 * matching observer method inside uniffiTraitInterfaceCall, which fills in the supplied call
 * status. The entries are gathered into vtable, and register hands that vtable to the library;
 * this has to happen before native code can invoke any of them. The uniffiFree entry removes a
 * handle from the same shared map.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

/**
 * Holds one singleton per observer method, plus a free entry. Each singleton implements the
 * numbered method interface for its slot, so every callback has a fixed parameter list.
 */
internal object uniffiCallbackInterfaceObserver {
    internal object onComplete : UniffiCallbackInterfaceObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Turns the handle that native code passed into the Kotlin observer it refers to,
            // using the map that is shared with uniffiFree.
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // The call is wrapped in a lambda so that uniffiTraitInterfaceCall decides when it
            // runs, and so that the outcome is recorded in uniffiCallStatus instead of escaping
            // into native code.
            val makeCall = { ->
                uniffiObj.onComplete()
            }
            // The observer method returns Unit, so this writer does nothing and uniffiOutReturn is
            // left untouched.
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onFrame : UniffiCallbackInterfaceObserverMethod1 {
        override fun callback(
            uniffiHandle: Long,
            frameNo: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // frameNo arrives as a raw Float and goes through FfiConverterFloat.lift before the
            // observer receives it.
            val makeCall = { ->
                uniffiObj.onFrame(
                    FfiConverterFloat.lift(frameNo),
                )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onLoad : UniffiCallbackInterfaceObserverMethod2 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // Follows the same sequence as onComplete: it looks up the handle, wraps the call, and
            // writes no return value.
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onLoad()
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onLoadError : UniffiCallbackInterfaceObserverMethod3 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onLoadError()
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onLoop : UniffiCallbackInterfaceObserverMethod4 {
        override fun callback(
            uniffiHandle: Long,
            loopCount: Int,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // loopCount crosses the boundary as an Int, and FfiConverterUInt.lift converts it into
            // the value passed to the observer's onLoop.
            val makeCall = { ->
                uniffiObj.onLoop(
                    FfiConverterUInt.lift(loopCount),
                )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onPause : UniffiCallbackInterfaceObserverMethod5 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onPause()
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onPlay : UniffiCallbackInterfaceObserverMethod6 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            val makeCall = { ->
                uniffiObj.onPlay()
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onRender : UniffiCallbackInterfaceObserverMethod7 {
        override fun callback(
            uniffiHandle: Long,
            frameNo: Float,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // Shares its argument handling with onFrame: the raw frame number is lifted as a Float
            // before the call.
            val makeCall = { ->
                uniffiObj.onRender(
                    FfiConverterFloat.lift(frameNo),
                )
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onStop : UniffiCallbackInterfaceObserverMethod8 {
        override fun callback(
            uniffiHandle: Long,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj =
                FfiConverterTypeObserver.handleMap.get(uniffiHandle)
            // Is structured like every other no-argument entry, so a change to how calls are
            // wrapped should be made in each entry alike.
            val makeCall = { ->
                uniffiObj.onStop()
            }
            val writeReturn = { _: Unit -> Unit }
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    /**
     * Native code calls this entry with a handle rather than a call status, and it does nothing
     * more than delete that handle's map entry.
     */
    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // After the entry is removed, handleMap no longer holds that observer under this
            // handle.
            FfiConverterTypeObserver.handleMap.remove(handle)
        }
    }

    /**
     * The entries are passed by position, so their order decides which slot of the native table
     * each callback fills. Swapping two of them would send, for example, pause events to the play
     * method.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceObserver.UniffiByValue(
            onComplete,
            onFrame,
            onLoad,
            onLoadError,
            onLoop,
            onPause,
            onPlay,
            onRender,
            onStop,
            uniffiFree,
        )

    /**
     * Passes vtable by value to the library's init function. Until this has run, native code has
     * no table through which to reach any observer.
     */
    internal fun register(lib: UniffiLib) {
        lib.uniffi_welverio_player_fn_init_callback_vtable_observer(vtable)
    }
}
