/*
 * Binds the please-wait dialog layout to typed view fields. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind, which looks up five required child
 * views by ID and stores them with the root. If a child is absent, bind throws
 * NullPointerException naming the first missing ID, checked in the order message, progress bar,
 * progress circle, texts layout, title. getRoot returns the root LinearLayout for use as dialog
 * content.
 */
package com.britenix.pleasewait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britenix.pleasewait.R;

public final class PleaseWaitDialogBinding implements ViewBinding {
    public final TextView message;
    /**
     * Kept private so callers reach the root only through getRoot.
     */
    private final LinearLayout rootView;
    public final LinearProgressIndicator progressBar;
    public final CircularProgressIndicator progressCircle;
    public final LinearLayout textsLayout;
    public final TextView title;

    private PleaseWaitDialogBinding(LinearLayout rootView, TextView message, LinearProgressIndicator progressBar, CircularProgressIndicator progressCircle, LinearLayout textsLayout, TextView title) {
        this.rootView = rootView;
        this.message = message;
        this.progressBar = progressBar;
        this.progressCircle = progressCircle;
        this.textsLayout = textsLayout;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PleaseWaitDialogBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and the caller must place
        // it.
        return inflate(inflater, null, false);
    }

    public static PleaseWaitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here; attaching is done explicitly below, so
        // parent must be non-null whenever attachToParent is true or addView fails.
        View root = inflater.inflate(R.layout.please_wait_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PleaseWaitDialogBinding bind(View rootView) {
        // Holds the ID of the first lookup that failed, used only to build the error message.
        int id;
        TextView message = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
        if (message != null) {
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar != null) {
                CircularProgressIndicator progressCircle = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progress_circle);
                if (progressCircle != null) {
                    LinearLayout textsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.texts_layout);
                    if (textsLayout != null) {
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            // The root is cast to LinearLayout, so a layout whose root is another
                            // view type fails here with ClassCastException.
                            return new PleaseWaitDialogBinding((LinearLayout) rootView, message, progressBar, progressCircle, textsLayout, title);
                        }
                        id = R.id.title;
                    } else {
                        id = R.id.texts_layout;
                    }
                } else {
                    id = R.id.progress_circle;
                }
            } else {
                id = R.id.progress_bar;
            }
        } else {
            id = R.id.message;
        }
        // Converts the numeric ID into its resource name so the exception shows a readable
        // identifier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
