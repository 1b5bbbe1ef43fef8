/*
 * Binds the search_unidades layout, rooted at a CoordinatorLayout, into one object whose 25 public
 * final fields reference its child views. Both inflate overloads inflate the layout and end in
 * bind, and callers can also hand bind an already inflated root. bind looks up 24 of the fields by
 * ID in a fixed order and fills the last one with the root itself. It either returns a fully
 * populated binding or throws for the first missing ID, so code holding an instance can use every
 * field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.apps.smartrafik.R;
import com.google.android.material.tabs.TabLayout;

public final class SearchUnidadesBinding implements ViewBinding {
    /**
     * Holds the same object as coordinatorlayout, because bind fills both from the one root view,
     * so getRoot and that field never differ.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CardView UnidadesSeleccion;

    @NonNull
    public final CardView UnidadesSeleccion2;

    @NonNull
    public final LinearLayout alertView;

    @NonNull
    public final RelativeLayout barbutton;

    /**
     * Looked up under the layout ID bottom_sheet, not a camel-case ID.
     */
    @NonNull
    public final NestedScrollView bottomSheet;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ImageView buscar;

    @NonNull
    public final ImageView buscar2;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView close2;

    /**
     * Not looked up by ID: bind assigns the root view here, so this field can't be the cause of a
     * missing-view failure.
     */
    @NonNull
    public final CoordinatorLayout coordinatorlayout;

    @NonNull
    public final RelativeLayout dataInit;

    @NonNull
    public final TextView frecuentes;

    @NonNull
    public final TextView historialVacio;

    @NonNull
    public final TextView historialVacioGroup;

    /**
     * Looked up under ntb_horizontal, and vpHorizontalNtb under vp_horizontal_ntb. The snake-case
     * layout IDs differ from these field names.
     */
    @NonNull
    public final TabLayout ntbHorizontal;

    @NonNull
    public final RelativeLayout rlbar;

    @NonNull
    public final RelativeLayout rlfab;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView scroll;

    @NonNull
    public final TextView titulo;

    @NonNull
    public final EditText unidad;

    @NonNull
    public final TextView unidadesSelDato;

    @NonNull
    public final TextView unidadesSelDato2;

    @NonNull
    public final ViewPager vpHorizontalNtb;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * references is null. The constructor only stores them in the same order as the parameter
     * list.
     */
    private SearchUnidadesBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull CardView UnidadesSeleccion, @NonNull CardView UnidadesSeleccion2,
                                  @NonNull LinearLayout alertView, @NonNull RelativeLayout barbutton,
                                  @NonNull NestedScrollView bottomSheet, @NonNull Button btnDone,
                                  @NonNull ImageView buscar, @NonNull ImageView buscar2,
                                  @NonNull ImageView close, @NonNull ImageView close2,
                                  @NonNull CoordinatorLayout coordinatorlayout,
                                  @NonNull RelativeLayout dataInit,
                                  @NonNull TextView frecuentes, @NonNull TextView historialVacio,
                                  @NonNull TextView historialVacioGroup,
                                  @NonNull TabLayout ntbHorizontal,
                                  @NonNull RelativeLayout rlbar, @NonNull RelativeLayout rlfab,
                                  @NonNull RecyclerView rv, @NonNull ImageView scroll,
                                  @NonNull TextView titulo, @NonNull EditText unidad,
                                  @NonNull TextView unidadesSelDato,
                                  @NonNull TextView unidadesSelDato2,
                                  @NonNull ViewPager vpHorizontalNtb) {
        this.rootView = rootView;
        this.UnidadesSeleccion = UnidadesSeleccion;
        this.UnidadesSeleccion2 = UnidadesSeleccion2;
        this.alertView = alertView;
        this.barbutton = barbutton;
        this.bottomSheet = bottomSheet;
        this.btnDone = btnDone;
        this.buscar = buscar;
        this.buscar2 = buscar2;
        this.close = close;
        this.close2 = close2;
        this.coordinatorlayout = coordinatorlayout;
        this.dataInit = dataInit;
        this.frecuentes = frecuentes;
        this.historialVacio = historialVacio;
        this.historialVacioGroup = historialVacioGroup;
        this.ntbHorizontal = ntbHorizontal;
        this.rlbar = rlbar;
        this.rlfab = rlfab;
        this.rv = rv;
        this.scroll = scroll;
        this.titulo = titulo;
        this.unidad = unidad;
        this.unidadesSelDato = unidadesSelDato;
        this.unidadesSelDato2 = unidadesSelDato2;
        this.vpHorizontalNtb = vpHorizontalNtb;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the view that bind received, already cast to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static SearchUnidadesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached. The
        // caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchUnidadesBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view and only lets parent supply layout
        // params. The addView below does the attaching, so a non-null parent is needed whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.search_unidades, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchUnidadesBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it still names
        // the view that was not found, which the message after the block uses.
        missingId:
        {
            id = R.id.UnidadesSeleccion;
            // findChildViewById searches the views below rootView. Each result is cast to the
            // declared widget type, so a view with the right ID but another class raises
            // ClassCastException instead of the missing-view error.
            CardView UnidadesSeleccion = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (UnidadesSeleccion == null) {
                break missingId;
            }

            id = R.id.UnidadesSeleccion2;
            CardView UnidadesSeleccion2 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (UnidadesSeleccion2 == null) {
                break missingId;
            }

            id = R.id.alertView;
            LinearLayout alertView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }

            id = R.id.barbutton;
            RelativeLayout barbutton = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (barbutton == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            NestedScrollView bottomSheet = (NestedScrollView) ViewBindings.findChildViewById(
                    rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.buscar;
            ImageView buscar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buscar == null) {
                break missingId;
            }

            id = R.id.buscar2;
            ImageView buscar2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buscar2 == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.close2;
            ImageView close2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close2 == null) {
                break missingId;
            }

            // The root itself fills this field, since the lookup helper searches only below the
            // root. A root that is not a CoordinatorLayout fails here with ClassCastException.
            CoordinatorLayout coordinatorlayout = (CoordinatorLayout) rootView;

            id = R.id.dataInit;
            RelativeLayout dataInit = (RelativeLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (dataInit == null) {
                break missingId;
            }

            id = R.id.frecuentes;
            TextView frecuentes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (frecuentes == null) {
                break missingId;
            }

            id = R.id.historialVacio;
            TextView historialVacio = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historialVacio == null) {
                break missingId;
            }

            id = R.id.historialVacioGroup;
            TextView historialVacioGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historialVacioGroup == null) {
                break missingId;
            }

            id = R.id.ntb_horizontal;
            TabLayout ntbHorizontal = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (ntbHorizontal == null) {
                break missingId;
            }

            id = R.id.rlbar;
            RelativeLayout rlbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlbar == null) {
                break missingId;
            }

            id = R.id.rlfab;
            RelativeLayout rlfab = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlfab == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.scroll;
            ImageView scroll = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.titulo;
            TextView titulo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titulo == null) {
                break missingId;
            }

            id = R.id.unidad;
            EditText unidad = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (unidad == null) {
                break missingId;
            }

            id = R.id.unidadesSelDato;
            TextView unidadesSelDato = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unidadesSelDato == null) {
                break missingId;
            }

            id = R.id.unidadesSelDato2;
            TextView unidadesSelDato2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unidadesSelDato2 == null) {
                break missingId;
            }

            id = R.id.vp_horizontal_ntb;
            ViewPager vpHorizontalNtb = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpHorizontalNtb == null) {
                break missingId;
            }

            // Reached only when all 24 lookups found a view. The root is cast again to fill the
            // private rootView field.
            return new SearchUnidadesBinding((CoordinatorLayout) rootView, UnidadesSeleccion,
                    UnidadesSeleccion2, alertView, barbutton, bottomSheet, btnDone, buscar,
                    buscar2, close, close2, coordinatorlayout, dataInit, frecuentes,
                    historialVacio, historialVacioGroup, ntbHorizontal, rlbar, rlfab, rv, scroll,
                    titulo, unidad, unidadesSelDato, unidadesSelDato2, vpHorizontalNtb);
        }
        // Only the first failure in lookup order is reported. For example, if both titulo and
        // unidad are absent, the 19 earlier lookups pass, the break happens at titulo, and the
        // message names titulo. unidad shows up only after titulo is restored. getResourceName
        // turns the numeric ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
