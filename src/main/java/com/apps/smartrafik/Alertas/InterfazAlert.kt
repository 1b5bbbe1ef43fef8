/*
 * Pairs a view callback, fired when the user accepts an alert, with a presenter that shows alerts.
 */
package com.apps.smartrafik.Alertas

interface InterfazAlert {

    interface Vista{
        fun successDialogo()
    }

    interface Presenter{
        fun showLoad(title:String, message:String)
    }
}
