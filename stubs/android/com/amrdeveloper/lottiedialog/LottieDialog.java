// Stand-in for com.amrdeveloper:lottiedialog (not served here): a real dialog showing a raw
// animation in the served Lottie view, with title, message, colours and action buttons.
package com.amrdeveloper.lottiedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class LottieDialog {
    private final Dialog dialog;
    private final LinearLayout content;
    private final LottieAnimationView animationView;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttons;

    public LottieDialog(Context context) {
        dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        animationView = new LottieAnimationView(context);
        content.addView(animationView, new LinearLayout.LayoutParams((int) (120 * density), (int) (120 * density)));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        content.addView(titleView);
        messageView = new TextView(context);
        content.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        content.addView(buttons);
        dialog.setContentView(content);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LottieDialog setAnimation(int rawRes) {
        animationView.setAnimation(rawRes);
        return this;
    }

    public LottieDialog setDialogBackground(int color) {
        content.setBackgroundColor(color);
        return this;
    }

    public LottieDialog setAnimationRepeatCount(int count) {
        animationView.setRepeatCount(count);
        return this;
    }

    public LottieDialog setAutoPlayAnimation(boolean autoPlay) {
        if (autoPlay) animationView.playAnimation();
        return this;
    }

    public LottieDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public LottieDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public LottieDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public LottieDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    public LottieDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LottieDialog addActionButton(Button button) {
        buttons.addView(button);
        return this;
    }

    public LottieDialog setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
        return this;
    }

    public LottieDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public LottieDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
