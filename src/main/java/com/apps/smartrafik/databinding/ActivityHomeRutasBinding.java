/*
 * Holds typed references to the ten views of the activity_home_rutas layout. Both inflate
 * overloads create the tree and hand it to bind. bind checks each id in a fixed order and builds
 * the binding only when all of them are found, so a returned instance never holds a null field.
 * The first id that is not found ends the checks and is reported by name in a
 * NullPointerException. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class ActivityHomeRutasBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; this is the view an activity would pass to setContentView or a
   * parent would hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardResultados;

  @NonNull
  public final CardView cardRuta;

  /**
   * This is the container view itself, not whatever fragment is placed in it; the fragment has to
   * be fetched through a fragment manager.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FloatingActionMenu menu;

  @NonNull
  public final RecyclerView rvResultados;

  @NonNull
  public final FloatingActionButton salir;

  @NonNull
  public final TextView searchBarFake;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView txtDetalleRuta;

  @NonNull
  public final TextView txtTituloRuta;

  /**
   * Private, so instances come only from bind after its ten checks pass, which keeps every field
   * non-null.
   */
  private ActivityHomeRutasBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardResultados, @NonNull CardView cardRuta,
      @NonNull FragmentContainerView map, @NonNull FloatingActionMenu menu,
      @NonNull RecyclerView rvResultados, @NonNull FloatingActionButton salir,
      @NonNull TextView searchBarFake, @NonNull EditText searchInput,
      @NonNull TextView txtDetalleRuta, @NonNull TextView txtTituloRuta) {
    this.rootView = rootView;
    this.cardResultados = cardResultados;
    this.cardRuta = cardRuta;
    this.map = map;
    this.menu = menu;
    this.rvResultados = rvResultados;
    this.salir = salir;
    this.searchBarFake = searchBarFake;
    this.searchInput = searchInput;
    this.txtDetalleRuta = txtDetalleRuta;
    this.txtTituloRuta = txtTituloRuta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeRutasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params from the layout are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeRutasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false so that bind runs on the layout's own root; if attach were
    // true, inflate would return the parent instead. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_home_rutas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeRutasBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Ids are checked from cardResultados to txtTituloRuta; if both map and menu are absent, only
    // map is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.cardResultados;
      CardView cardResultados = ViewBindings.findChildViewById(rootView, id);
      if (cardResultados == null) {
        break missingId;
      }

      id = R.id.cardRuta;
      CardView cardRuta = ViewBindings.findChildViewById(rootView, id);
      if (cardRuta == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.menu;
      FloatingActionMenu menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.rvResultados;
      RecyclerView rvResultados = ViewBindings.findChildViewById(rootView, id);
      if (rvResultados == null) {
        break missingId;
      }

      id = R.id.salir;
      FloatingActionButton salir = ViewBindings.findChildViewById(rootView, id);
      if (salir == null) {
        break missingId;
      }

      id = R.id.searchBarFake;
      TextView searchBarFake = ViewBindings.findChildViewById(rootView, id);
      if (searchBarFake == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.txtDetalleRuta;
      TextView txtDetalleRuta = ViewBindings.findChildViewById(rootView, id);
      if (txtDetalleRuta == null) {
        break missingId;
      }

      id = R.id.txtTituloRuta;
      TextView txtTituloRuta = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloRuta == null) {
        break missingId;
      }

      // Casts the root only after every child has been found, so a layout whose root is not a
      // ConstraintLayout fails here with a ClassCastException rather than with a missing-view
      // message.
      return new ActivityHomeRutasBinding((ConstraintLayout) rootView, cardResultados, cardRuta,
          map, menu, rvResultados, salir, searchBarFake, searchInput, txtDetalleRuta,
          txtTituloRuta);
    }
    // The id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
