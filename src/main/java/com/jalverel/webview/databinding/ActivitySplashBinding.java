/*
 * Binds the splash screen's layout: inflate builds activity_splash and bind resolves the app name
 * text, the logo image and the tagline text by id, returning a holder whose getRoot() is the
 * ConstraintLayout at the top of the tree, or throwing when any of the three is absent.
 */
package com.jalverel.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverel.webview.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView splashAppName;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView splashTagline;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView splashAppName, @NonNull ImageView splashLogo,
      @NonNull TextView splashTagline) {
    this.rootView = rootView;
    this.splashAppName = splashAppName;
    this.splashLogo = splashLogo;
    this.splashTagline = splashTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout params; a true attachToParent
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Any null lookup jumps past the return to the throw below, so with splashLogo missing the
    // message names splashLogo and splashTagline is never searched.
    missingId: {
      id = R.id.splashAppName;
      TextView splashAppName = ViewBindings.findChildViewById(rootView, id);
      if (splashAppName == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashTagline;
      TextView splashTagline = ViewBindings.findChildViewById(rootView, id);
      if (splashTagline == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, splashAppName, splashLogo,
          splashTagline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
