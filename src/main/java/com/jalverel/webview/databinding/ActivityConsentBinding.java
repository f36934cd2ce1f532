/*
 * Binds the consent screen's layout to typed references: the two inflate methods turn the
 * activity_consent layout into a view tree and hand it to bind, which looks up every required
 * child by id and builds the holder, or throws if any is absent. Callers take getRoot() for
 * display and read the checkbox, link and button fields directly.
 */
package com.jalverel.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jalverel.webview.R;

/**
 * Each public field is fixed at construction, so a binding stays tied to the one view tree it was
 * built from; a new tree needs a new bind call.
 */
public final class ActivityConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox checkCookies;

  @NonNull
  public final CheckBox checkPrivacy;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final TextView linkCookies;

  @NonNull
  public final TextView linkPrivacy;

  @NonNull
  public final TextView linkTerms;

  private ActivityConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSection, @NonNull MaterialButton btnContinue,
      @NonNull CheckBox checkCookies, @NonNull CheckBox checkPrivacy,
      @NonNull CheckBox checkTerms, @NonNull TextView linkCookies, @NonNull TextView linkPrivacy,
      @NonNull TextView linkTerms) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.btnContinue = btnContinue;
    this.checkCookies = checkCookies;
    this.checkPrivacy = checkPrivacy;
    this.checkTerms = checkTerms;
    this.linkCookies = linkCookies;
    this.linkPrivacy = linkPrivacy;
    this.linkTerms = linkTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is built without parent layout params and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching is done explicitly below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in field order and each failure breaks out of this block, so only the first
    // missing view is reported; if btnContinue and linkTerms are both absent, id still equals
    // R.id.btnContinue at the break.
    missingId: {
      id = R.id.bottomSection;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkCookies;
      CheckBox checkCookies = ViewBindings.findChildViewById(rootView, id);
      if (checkCookies == null) {
        break missingId;
      }

      id = R.id.checkPrivacy;
      CheckBox checkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivacy == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.linkCookies;
      TextView linkCookies = ViewBindings.findChildViewById(rootView, id);
      if (linkCookies == null) {
        break missingId;
      }

      id = R.id.linkPrivacy;
      TextView linkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linkPrivacy == null) {
        break missingId;
      }

      id = R.id.linkTerms;
      TextView linkTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkTerms == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and fails with ClassCastException otherwise.
      return new ActivityConsentBinding((ConstraintLayout) rootView, bottomSection, btnContinue,
          checkCookies, checkPrivacy, checkTerms, linkCookies, linkPrivacy, linkTerms);
    }
    // Turns the numeric id into its resource name so the exception message shows a layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
