package com.britenix.pleasewait;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;

import com.britenix.pleasewait.databinding.PleaseWaitDialogBinding;

/**
 * A non-cancelable dialog with a title, a message and indeterminate progress, shown while work
 * runs. The title and message default to please_wait_dialog_default_title / _message.
 */
public class PleaseWaitDialog extends AppCompatDialog {
    private final PleaseWaitDialogBinding binding;

    public PleaseWaitDialog(Context context) {
        super(context);
        // Inflated with the dialog's own context so the layout takes the dialog's theme.
        binding = PleaseWaitDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Back and outside taps do not dismiss it; whoever shows it has to dismiss it when the
        // work ends.
        setCancelable(false);
    }

    /**
     * Writes into the layout's title view rather than the window title, which stays unset.
     */
    @Override
    public void setTitle(CharSequence title) {
        binding.title.setText(title);
    }

    public void setMessage(CharSequence message) {
        binding.message.setText(message);
    }
}
