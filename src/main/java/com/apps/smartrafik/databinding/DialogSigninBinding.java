/*
 * Holds typed references to the two text fields of the dialog_signin layout, whose root is a
 * LinearLayout. inflate creates the tree and bind checks the password id and then the username id
 * under the root. A binding is returned only when both are present. Otherwise the first missing id
 * is named in a NullPointerException.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;

public final class DialogSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText username;

  /**
   * Private, so a binding exists only after bind has found both fields, keeping both non-null.
   */
  private DialogSigninBinding(@NonNull LinearLayout rootView, @NonNull EditText password,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout's root; a true attachToParent adds
    // it afterwards and fails if the parent is null.
    View root = inflater.inflate(R.layout.dialog_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSigninBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // password is checked before username, so when both are missing, only password is reported.
    missingId: {
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Casting the root is the last step; a root that is not a LinearLayout fails here with a
      // ClassCastException.
      return new DialogSigninBinding((LinearLayout) rootView, password, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
