/*
 * A String and an Int sit between two Disposables; only the two Disposables are destroyed, in
 * argument order, and the others are skipped without failing.
 */
package com.welverio.dlplayer

import org.junit.Assert.assertEquals
import org.junit.Test

/** destroy(vararg) destroys every Disposable argument and skips the rest. */
class DisposableTest {
    @Test
    fun destroysEveryDisposableAndIgnoresTheRest() {
        val destroyed = mutableListOf<String>()
        fun disposable(name: String) = object : Disposable {
            override fun destroy() { destroyed += name }
        }
        Disposable.destroy(disposable("a"), "not disposable", 3, disposable("b"))
        assertEquals(listOf("a", "b"), destroyed)
    }
}
