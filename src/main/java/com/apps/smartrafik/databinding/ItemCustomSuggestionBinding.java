/*
 * Holds typed references to the three views of the item_custom_suggestion layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind looks up imageView2, lockIcon
 * and titleItem in that order and returns a binding only when all three exist. The first missing
 * one is named in a NullPointerException. Because each lookup is limited to this root, the same id
 * used in another layout does not interfere.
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

public final class ItemCustomSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id imageView2 also appears in another layout here; each binding finds it only under its
   * own root.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView titleItem;

  /**
   * Private, so instances come only from bind once all three views are found, which keeps every
   * field non-null.
   */
  private ItemCustomSuggestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView lockIcon, @NonNull TextView titleItem) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.lockIcon = lockIcon;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the layout's root is returned; attaching is done
    // just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSuggestionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Three checks in order; if lockIcon and titleItem are both missing, only lockIcon is
    // reported, since the block is left at the first failure.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.titleItem;
      TextView titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // instead of a missing-view message.
      return new ItemCustomSuggestionBinding((LinearLayout) rootView, imageView2, lockIcon,
          titleItem);
    }
    // id holds the value set just before the failing lookup, and getResourceName turns it into the
    // package followed by id and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
