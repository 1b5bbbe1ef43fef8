/*
 * Holds typed references to the image and two text views of the item_rutas_recyclerview layout.
 * inflate builds the tree and passes it to bind. bind checks imageView2, then txtDetalleRuta, then
 * txtNombreRuta under the LinearLayout root, and returns a binding only when all three are
 * present. The first missing id is named in a NullPointerException.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;

public final class ItemRutasRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * The id txtDetalleRuta is also used in activity_home_rutas; each binding looks it up only under
   * its own root, so the two never mix.
   */
  @NonNull
  public final TextView txtDetalleRuta;

  @NonNull
  public final TextView txtNombreRuta;

  /**
   * Private, so bind is the only caller, and only after all three lookups return views, which
   * keeps every field non-null.
   */
  private ItemRutasRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView txtDetalleRuta,
      @NonNull TextView txtNombreRuta) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.txtDetalleRuta = txtDetalleRuta;
    this.txtNombreRuta = txtNombreRuta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRutasRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent: nothing is attached, and the layout params of the layout's root
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRutasRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attach is always false; a true
    // attachToParent adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rutas_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRutasRecyclerviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Each step stores its id before searching, so when the block is left early, id holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txtDetalleRuta;
      TextView txtDetalleRuta = ViewBindings.findChildViewById(rootView, id);
      if (txtDetalleRuta == null) {
        break missingId;
      }

      id = R.id.txtNombreRuta;
      TextView txtNombreRuta = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreRuta == null) {
        break missingId;
      }

      // Reached only if all three views were found; a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new ItemRutasRecyclerviewBinding((LinearLayout) rootView, imageView2, txtDetalleRuta,
          txtNombreRuta);
    }
    // For example, if txtNombreRuta is missing, the message ends with the package followed by
    // id/txtNombreRuta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
