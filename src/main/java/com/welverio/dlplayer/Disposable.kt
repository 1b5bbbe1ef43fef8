/*
 * Lets objects release resources; the companion destroys only the Disposable ones among mixed
 * arguments.
 */
package com.welverio.dlplayer

interface Disposable {

    fun destroy()

    companion object {

        fun destroy(vararg args: Any) {

            args.filterIsInstance< Disposable >().forEach{

                it.destroy()
            }
        }
    }
}
