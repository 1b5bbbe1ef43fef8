/*
 * Holds typed references to the activity_splashview layout, whose root is a LinearLayout
 * containing an image. inflate builds the tree and passes it to bind. bind takes the root itself
 * as activityLogin and looks up img under it. It returns a binding only if img is found; otherwise
 * it throws a NullPointerException naming the missing id.
 */
package com.apps.smartrafik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.smartrafik.R;

public final class ActivitySplashviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout activityLogin;

  @NonNull
  public final ImageView img;

  private ActivitySplashviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityLogin, @NonNull ImageView img) {
    this.rootView = rootView;
    this.activityLogin = activityLogin;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splashview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashviewBinding bind(@NonNull View rootView) {
    // Taken straight from the root, because findChildViewById searches only the views below the
    // root and would never match the root's own id.
    LinearLayout activityLogin = (LinearLayout) rootView;

    // On a missing view, break out with its id to report it below.
    int id;
    // Only img is looked up, so this block can break out for that id alone.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new ActivitySplashviewBinding((LinearLayout) rootView, activityLogin, img);
    }
    // Reached only when img is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
