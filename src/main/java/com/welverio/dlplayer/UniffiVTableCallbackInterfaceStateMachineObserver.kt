/*
 * Mirrors a native table of four callbacks as a JNA structure, so native code can call back into
 * Kotlin. A by-value subclass lets the same layout be passed by value rather than by pointer.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * JNA lays out fields in this listed order, so it must match the native struct; reordering would
 * shift every callback slot.
 */
@Structure.FieldOrder("onStateEntered", "onStateExit", "onTransition", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceStateMachineObserver(
    @JvmField var onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod0? = null,
    @JvmField var onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod1? = null,
    @JvmField var onTransition: UniffiCallbackInterfaceStateMachineObserverMethod2? = null,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {

    /**
     * Copies all four callback fields from another instance into this one, field by field.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceStateMachineObserver) {
        onStateEntered = other.onStateEntered;
        onStateExit = other.onStateExit;
        onTransition = other.onTransition;
        uniffiFree = other.uniffiFree;
    }

    /**
     * The Structure.ByValue marker tells JNA to pass or return this struct by value instead of as
     * a pointer.
     */
    internal class UniffiByValue(
        onStateEntered: UniffiCallbackInterfaceStateMachineObserverMethod0? = null,
        onStateExit: UniffiCallbackInterfaceStateMachineObserverMethod1? = null,
        onTransition: UniffiCallbackInterfaceStateMachineObserverMethod2? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null) :
    UniffiVTableCallbackInterfaceStateMachineObserver(onStateEntered, onStateExit, onTransition, uniffiFree),
    Structure.ByValue
}
