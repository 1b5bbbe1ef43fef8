/*
 * Lays out, as a JNA Structure, the table of nine Observer callbacks plus one free callback for
 * the native player. Each field holds one callback type from uniffi.kt. JNA lays fields out in the
 * order FieldOrder gives, so those names must match the properties exactly and keep the slot
 * order. UniffiByValue has the same layout marked Structure.ByValue, so where a parameter is typed
 * with it, JNA passes the struct's contents instead of a pointer to it.
 */
package com.welverio.dlplayer

import com.sun.jna.Structure

/**
 * The Observer vtable handed to the native player; field order is the native slot order.
 */
@Structure.FieldOrder(
    "onComplete", "onFrame", "onLoad", "onLoadError", "onLoop", "onPause", "onPlay", "onRender",
    "onStop", "uniffiFree"
)
/**
 * Every field defaults to null, and JNA writes a null Callback field as a null function pointer. A
 * table built with no arguments therefore has all ten slots empty.
 */
internal open class UniffiVTableCallbackInterfaceObserver(
    @JvmField var onComplete: UniffiCallbackInterfaceObserverMethod0? = null,
    @JvmField var onFrame: UniffiCallbackInterfaceObserverMethod1? = null,
    @JvmField var onLoad: UniffiCallbackInterfaceObserverMethod2? = null,
    @JvmField var onLoadError: UniffiCallbackInterfaceObserverMethod3? = null,
    @JvmField var onLoop: UniffiCallbackInterfaceObserverMethod4? = null,
    @JvmField var onPause: UniffiCallbackInterfaceObserverMethod5? = null,
    @JvmField var onPlay: UniffiCallbackInterfaceObserverMethod6? = null,
    @JvmField var onRender: UniffiCallbackInterfaceObserverMethod7? = null,
    @JvmField var onStop: UniffiCallbackInterfaceObserverMethod8? = null,
    @JvmField var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {

    internal class UniffiByValue(
        onComplete: UniffiCallbackInterfaceObserverMethod0? = null,
        onFrame: UniffiCallbackInterfaceObserverMethod1? = null,
        onLoad: UniffiCallbackInterfaceObserverMethod2? = null,
        onLoadError: UniffiCallbackInterfaceObserverMethod3? = null,
        onLoop: UniffiCallbackInterfaceObserverMethod4? = null,
        onPause: UniffiCallbackInterfaceObserverMethod5? = null,
        onPlay: UniffiCallbackInterfaceObserverMethod6? = null,
        onRender: UniffiCallbackInterfaceObserverMethod7? = null,
        onStop: UniffiCallbackInterfaceObserverMethod8? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceObserver(
        onComplete, onFrame, onLoad, onLoadError, onLoop, onPause, onPlay, onRender, onStop, uniffiFree
    ), Structure.ByValue
}
