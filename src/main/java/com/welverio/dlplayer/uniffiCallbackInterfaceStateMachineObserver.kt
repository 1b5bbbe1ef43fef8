/*
 * Connects a native state machine's observer events to a Kotlin observer object through JNA. The
 * vtable of four callback objects is handed to the native library by register, after which native
 * code invokes its entries with a numeric handle. Each event entry resolves that handle through
 * the handle map of FfiConverterTypeStateMachineObserver, lifts its string arguments and calls the
 * matching Kotlin method. The free entry removes the handle from that same map, ending that
 * observer's use.
 */
package com.welverio.dlplayer

import com.sun.jna.Pointer

internal object uniffiCallbackInterfaceStateMachineObserver {
    /**
     * Arguments follow the vtable's field order: entered, exit, transition, then free.
     */
    internal var vtable =
        UniffiVTableCallbackInterfaceStateMachineObserver.UniffiByValue(
            onStateEntered,
            onStateExit,
            onTransition,
            uniffiFree,
        )

    // Registers the foreign callback with the Rust side.
    internal fun register(lib: UniffiLib) {
        // Must run before native code raises any observer event, since until then the native side
        // holds no vtable to call through.
        lib.uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(this.vtable)
    }

    internal object onStateEntered : UniffiCallbackInterfaceStateMachineObserverMethod0 {
        override fun callback(
            uniffiHandle: Long,
            enteringState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            // The lookup sits outside makeCall, so it runs before uniffiTraitInterfaceCall starts
            // handling the call status.
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // Lifting the string inside the lambda places both the buffer decode and the observer
            // call under uniffiTraitInterfaceCall.
            val makeCall =
                {
                    uniffiObj.onStateEntered(
                        FfiConverterString.lift(enteringState),
                    )
                }
            // The observer method returns Unit, so there is nothing to write back.
            val writeReturn = { _: Unit -> }

            // Note: since the method returns void, uniffiOutReturn is not passed to
            // uniffiTraitInterfaceCall
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onStateExit : UniffiCallbackInterfaceStateMachineObserverMethod1 {
        override fun callback(
            uniffiHandle: Long,
            leavingState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            val makeCall =
                {
                    uniffiObj.onStateExit(
                        FfiConverterString.lift(leavingState),
                    )
                }
            val writeReturn = { _: Unit -> }

            // Note: since the method returns void, uniffiOutReturn is not passed to
            // uniffiTraitInterfaceCall
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object onTransition : UniffiCallbackInterfaceStateMachineObserverMethod2 {
        override fun callback(
            uniffiHandle: Long,
            previousState: RustBuffer.ByValue,
            newState: RustBuffer.ByValue,
            uniffiOutReturn: Pointer,
            uniffiCallStatus: UniffiRustCallStatus,
        ) {
            val uniffiObj = FfiConverterTypeStateMachineObserver.handleMap.get(uniffiHandle)
            // Arguments are lifted in the order previous, then new, matching the observer method's
            // parameters.
            val makeCall =
                {
                    uniffiObj.onTransition(
                        FfiConverterString.lift(previousState),
                        FfiConverterString.lift(newState),
                    )
                }
            val writeReturn = { _: Unit -> }

            // Note: since the method returns void, uniffiOutReturn is not passed to
            // uniffiTraitInterfaceCall
            uniffiTraitInterfaceCall(
                uniffiCallStatus,
                makeCall,
                writeReturn,
            )
        }
    }

    internal object uniffiFree : UniffiCallbackInterfaceFree {
        override fun callback(handle: Long) {
            // Once removed, the map no longer keeps the observer reachable, and later events for
            // this handle find no entry.
            FfiConverterTypeStateMachineObserver.handleMap.remove(handle)
        }
    }
}
