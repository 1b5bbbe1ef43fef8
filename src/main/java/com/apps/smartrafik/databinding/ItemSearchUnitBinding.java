/*
 * Holds direct references to the two child views of the item_search_unit layout, a lock icon and a
 * title, under a LinearLayout root. Both inflate methods inflate the layout and then call bind,
 * and callers can also pass an already inflated row to bind directly. bind resolves each child
 * once and fails fast if one is absent, so later field access needs no more lookups.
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

public final class ItemSearchUnitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView titleItem;

    private ItemSearchUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView lockIcon,
                                  @NonNull TextView titleItem) {
        this.rootView = rootView;
        this.lockIcon = lockIcon;
        this.titleItem = titleItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchUnitBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so parent only supplies layout
        // params. Attaching is done by the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchUnitBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so a break leaves the ID of the first absent
        // view for the message. For example, if titleItem is missing, the lockIcon lookup succeeds
        // and the exception names titleItem.
        missingId:
        {
            id = R.id.lockIcon;
            ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.titleItem;
            TextView titleItem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleItem == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another class fails with
            // ClassCastException rather than the missing-view error.
            return new ItemSearchUnitBinding((LinearLayout) rootView, lockIcon, titleItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
