/*
 * Shows a blocking alert dialog with a looping error animation, a title, a message and one
 * "Aceptar" button. Pressing the button calls successDialogo on the bound view and then closes the
 * dialog.
 */
package com.apps.smartrafik.Alertas

import android.content.Context
import android.graphics.Color
import android.widget.Button

import com.amrdeveloper.lottiedialog.LottieDialog
import com.apps.smartrafik.R

class AlertaDialogo (var vista: InterfazAlert.Vista, val contex: Context) : InterfazAlert.Presenter {

    override fun showLoad(title: String, message: String) {

        // Declared before the builder so the click lambda can capture it; it is assigned before
        // show, so the !! holds by the time the button is clickable.
        var dialog: LottieDialog? = null

        var okButton = Button(contex)
        okButton.text = "Aceptar"
        okButton.setOnClickListener{
            vista.successDialogo()
            dialog!!.dismiss()
        }

        // Created but never added to the dialog
        var cancelButton = Button(contex)
        cancelButton.text = "Cancelar"
        cancelButton.setOnClickListener{
        }

         // A repeat count of -1 loops the animation endlessly, and setCancelable(false) turns off
         // cancelling the dialog.
         dialog = LottieDialog(contex)
            .setAnimation(R.raw.alerterror)
            .setDialogBackground(Color.WHITE)
            .setAnimationRepeatCount(-1)
            .setAutoPlayAnimation(true)
            .setTitle(title)
            .setTitleColor(Color.BLUE)
            .setMessage(message)
            .setMessageColor(Color.BLUE)
            .setCancelable(false)
            .addActionButton(okButton)
            .setOnShowListener {

            }
            .setOnDismissListener {

            }
            .setOnCancelListener {

            }

        dialog.show()
    }

}
