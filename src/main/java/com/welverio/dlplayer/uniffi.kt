package com.welverio.dlplayer

import com.sun.jna.Callback
import com.sun.jna.Library
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Support types of the player bindings' callback side: the buffers and call status shared with
 * the native library, the lifting of arguments, and the handle maps that hold the observers.
 */

/** The native player library, as far as the callback side calls it. */
internal interface UniffiLib : Library {
    /**
     * Takes the vtable by reference: JNA passes a plain Structure argument as a pointer to its
     * native memory.
     */
    fun uniffi_welverio_player_fn_init_callback_vtable_observer(vtable: UniffiVTableCallbackInterfaceObserver)
    fun uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(vtable: UniffiVTableCallbackInterfaceStateMachineObserver)
}

/** A byte buffer shared with native code: capacity and length in bytes, then the data. */
@Structure.FieldOrder("capacity", "len", "data")
internal open class RustBuffer : Structure() {
    /**
     * Filled by lower with capacity equal to len, both counting bytes.
     */
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    /**
     * Null for an empty buffer; lift treats null as the empty string.
     */
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue
}

/** Outcome of a call across the boundary: code 0 success (the default), 2 an unexpected error in error_buf. */
@Structure.FieldOrder("code", "error_buf")
internal open class UniffiRustCallStatus : Structure() {
    /**
     * Zero by default, so a call that records nothing reports success.
     */
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    companion object {
        const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
    }
}

/** Runs a foreign trait call for native code; an exception is recorded in callStatus, not thrown. */
internal fun <T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        // writeReturn runs only when makeCall returns normally.
        writeReturn(makeCall())
    } catch (e: Exception) {
        callStatus.code = UniffiRustCallStatus.UNIFFI_CALL_UNEXPECTED_ERROR
        // The message is the exception's toString, e.g. "java.lang.IllegalStateException:
        // UniffiHandleMap.get: Invalid handle".
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}

internal object FfiConverterFloat {
    fun lift(value: Float): Float = value
}

internal object FfiConverterUInt {
    /**
     * The bits are reinterpreted, so -1 lifts to 4294967295.
     */
    fun lift(value: Int): UInt = value.toUInt()
}

/** Strings cross as UTF-8 bytes in a RustBuffer. */
internal object FfiConverterString {
    fun lift(value: RustBuffer.ByValue): String {
        // A buffer without data lifts to an empty string whatever its len.
        val data = value.data ?: return ""
        // len has to fit in an Int.
        return String(data.getByteArray(0, value.len.toInt()), Charsets.UTF_8)
    }

    fun lower(value: String): RustBuffer.ByValue {
        // capacity and len count UTF-8 bytes, not chars: "é" gives 2.
        val bytes = value.toByteArray(Charsets.UTF_8)
        return RustBuffer.ByValue().apply {
            capacity = bytes.size.toLong()
            len = bytes.size.toLong()
            // An empty string allocates nothing and keeps data null, which lift reads back as
            // empty.
            if (bytes.isNotEmpty()) data = Memory(bytes.size.toLong()).apply { write(0, bytes, 0, bytes.size) }
        }
    }
}

/** Foreign objects handed to native code, each under a handle until native code frees it. */
internal class UniffiHandleMap<T : Any> {
    /**
     * ConcurrentHashMap and AtomicLong let insert, get and remove run concurrently without a lock.
     */
    private val map = ConcurrentHashMap<Long, T>()
    private val counter = AtomicLong(0)

    fun insert(obj: T): Long {
        // Handles start at 0 and rise by 1 and are never reused, so a stale handle fails in get
        // instead of reaching a newer object.
        val handle = counter.getAndAdd(1)
        map[handle] = obj
        return handle
    }

    /**
     * Inside uniffiTraitInterfaceCall this exception becomes an unexpected-error status.
     */
    fun get(handle: Long): T = map[handle] ?: throw IllegalStateException("UniffiHandleMap.get: Invalid handle")

    /**
     * Removing an unknown or already removed handle returns null without throwing.
     */
    fun remove(handle: Long): T? = map.remove(handle)
}

internal object FfiConverterTypeObserver {
    /**
     * Each interface has its own map and counter, so the first Observer and the first
     * StateMachineObserver both get handle 0; a handle means something only with its map.
     */
    val handleMap = UniffiHandleMap<Observer>()
}

internal object FfiConverterTypeStateMachineObserver {
    val handleMap = UniffiHandleMap<StateMachineObserver>()
}

internal interface UniffiCallbackInterfaceFree : Callback {
    fun callback(handle: Long)
}

/**
 * The number is the slot in the vtable field order: 0 onComplete through 8 onStop.
 */
internal interface UniffiCallbackInterfaceObserverMethod0 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod1 : Callback {
    fun callback(uniffiHandle: Long, frameNo: Float, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod2 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod3 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod4 : Callback {
    /**
     * loopCount arrives as Int and is lifted to UInt.
     */
    fun callback(uniffiHandle: Long, loopCount: Int, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod5 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod6 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod7 : Callback {
    fun callback(uniffiHandle: Long, frameNo: Float, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceObserverMethod8 : Callback {
    fun callback(uniffiHandle: Long, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/**
 * State names arrive as RustBuffers by value and are lifted with FfiConverterString.
 */
internal interface UniffiCallbackInterfaceStateMachineObserverMethod0 : Callback {
    fun callback(uniffiHandle: Long, enteringState: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceStateMachineObserverMethod1 : Callback {
    fun callback(uniffiHandle: Long, leavingState: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

internal interface UniffiCallbackInterfaceStateMachineObserverMethod2 : Callback {
    fun callback(uniffiHandle: Long, previousState: RustBuffer.ByValue, newState: RustBuffer.ByValue, uniffiOutReturn: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}
