/*
 * Holds typed references to the views of the activity_home layout, so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id and only then calls the private constructor, so every public
 * field of a returned instance is non-null. bind can also be called on a tree that is already
 * inflated, as long as its root is a ConstraintLayout and it contains all six ids.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which hands back this same object on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardResultados;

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

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after each of the
   * six lookups has succeeded.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardResultados, @NonNull FloatingActionMenu menu,
      @NonNull RecyclerView rvResultados, @NonNull FloatingActionButton salir,
      @NonNull TextView searchBarFake, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.cardResultados = cardResultados;
    this.menu = menu;
    this.rvResultados = rvResultados;
    this.salir = salir;
    this.searchBarFake = searchBarFake;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout params. Attaching is done by
    // hand just below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.cardResultados;
      // Searches the views under the root; the result is cast to the declared type, so a view of
      // another class with this id would throw instead of returning null.
      CardView cardResultados = ViewBindings.findChildViewById(rootView, id);
      if (cardResultados == null) {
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

      return new ActivityHomeBinding((ConstraintLayout) rootView, cardResultados, menu,
          rvResultados, salir, searchBarFake, searchInput);
    }
    // Turns the id left by the break into its resource name for the message, so a missing
    // rvResultados is reported as the package followed by id/rvResultados.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
