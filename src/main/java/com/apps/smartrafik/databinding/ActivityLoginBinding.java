/*
 * Holds typed references to the eleven views of the activity_login layout. inflate creates the
 * tree and passes it to bind. bind looks each id up under the root in declaration order and
 * returns a binding only if all are present. A missing id stops the checks and is reported by
 * resource name in a NullPointerException. The root has to be a ConstraintLayout, as bind casts it
 * before calling the private constructor.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eleven public fields are set once in the constructor and are final, so a binding always
   * points at the views it was built with.
   */
  @NonNull
  public final Button btnlogin;

  /**
   * Typed as the AppCompat checkbox; the layout's view with this id must be that class or a
   * subclass, or bind throws on the cast.
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final ImageView hed;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ImageView mostrarpassword;

  @NonNull
  public final TextView nameversionL;

  @NonNull
  public final LinearLayout pass;

  @NonNull
  public final EditText passwordTe;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final EditText username;

  @NonNull
  public final LinearLayout uss;

  /**
   * Private, so only bind creates instances, and only after all eleven lookups returned non-null
   * views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnlogin,
      @NonNull AppCompatCheckBox check, @NonNull ImageView hed, @NonNull AppCompatImageView img,
      @NonNull ImageView mostrarpassword, @NonNull TextView nameversionL,
      @NonNull LinearLayout pass, @NonNull EditText passwordTe,
      @NonNull RelativeLayout relativeLayout, @NonNull EditText username,
      @NonNull LinearLayout uss) {
    this.rootView = rootView;
    this.btnlogin = btnlogin;
    this.check = check;
    this.hed = hed;
    this.img = img;
    this.mostrarpassword = mostrarpassword;
    this.nameversionL = nameversionL;
    this.pass = pass;
    this.passwordTe = passwordTe;
    this.relativeLayout = relativeLayout;
    this.username = username;
    this.uss = uss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root is attached nowhere, and its layout params from the
    // layout are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the layout's own root; a true attachToParent then
    // adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Eleven lookups in a row; each one overwrites id before searching, so at a break, id is
    // always the id that was not found.
    missingId: {
      id = R.id.btnlogin;
      // findChildViewById is generic, and the result is cast to Button on assignment; a view of an
      // unrelated class under this id throws ClassCastException rather than breaking out.
      Button btnlogin = ViewBindings.findChildViewById(rootView, id);
      if (btnlogin == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.hed;
      ImageView hed = ViewBindings.findChildViewById(rootView, id);
      if (hed == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mostrarpassword;
      ImageView mostrarpassword = ViewBindings.findChildViewById(rootView, id);
      if (mostrarpassword == null) {
        break missingId;
      }

      id = R.id.nameversionL;
      TextView nameversionL = ViewBindings.findChildViewById(rootView, id);
      if (nameversionL == null) {
        break missingId;
      }

      id = R.id.pass;
      LinearLayout pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.passwordTe;
      EditText passwordTe = ViewBindings.findChildViewById(rootView, id);
      if (passwordTe == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.uss;
      LinearLayout uss = ViewBindings.findChildViewById(rootView, id);
      if (uss == null) {
        break missingId;
      }

      // The root is cast only once all children are found, so a wrong root type shows up as a
      // ClassCastException, not as a missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnlogin, check, hed, img,
          mostrarpassword, nameversionL, pass, passwordTe, relativeLayout, username, uss);
    }
    // getResourceName gives the package, type and entry, for example the package followed by
    // id/username when the username field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
