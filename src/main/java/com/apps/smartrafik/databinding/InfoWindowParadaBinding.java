/*
 * Holds typed references to the two text views of the info_window_parada layout. inflate creates
 * the tree, and bind looks up txtHorario and then txtTitulo under the LinearLayout root. It
 * returns a binding only if both are found. A missing id is named in a NullPointerException, with
 * txtHorario reported first if both are absent.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;

public final class InfoWindowParadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHorario;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Private, so only bind can create a binding, after both lookups succeed; both text fields are
   * therefore never null.
   */
  private InfoWindowParadaBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHorario,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.txtHorario = txtHorario;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowParadaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so bind gets the layout's own root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.info_window_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowParadaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Each lookup first stores its id, so after a break, id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.txtHorario;
      TextView txtHorario = ViewBindings.findChildViewById(rootView, id);
      if (txtHorario == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // The root is cast after both children are found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new InfoWindowParadaBinding((LinearLayout) rootView, txtHorario, txtTitulo);
    }
    // Resolves the int id into a name made of the package, type and entry, for example the package
    // followed by id/txtTitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
