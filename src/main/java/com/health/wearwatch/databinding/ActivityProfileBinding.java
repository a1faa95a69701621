/*
 * Exposes sixteen views of activity_profile, the root among them as rootLay, as final fields set
 * once by the constructor. ActivityProfileBindingImpl finds the views with mapBindings and casts
 * them into this constructor. Overloads without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it. Those pass
 * R.layout.activity_profile to inflateInternal or to the base bind.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * Typed view holder for the activity_profile layout. Each public field holds one view of it with an id.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout myBirthLayout;

  @NonNull
  public final TextView myBirthValue;

  @NonNull
  public final LinearLayout myHeightLayout;

  @NonNull
  public final TextView myHeightValue;

  @NonNull
  public final ImageView myManIcon;

  @NonNull
  public final TextView myManLabel;

  @NonNull
  public final LinearLayout myManLayout;

  @NonNull
  public final LinearLayout myWeightLayout;

  @NonNull
  public final TextView myWeightValue;

  @NonNull
  public final ImageView myWomanIcon;

  @NonNull
  public final TextView myWomanLabel;

  @NonNull
  public final LinearLayout myWomanLayout;

  /**
   * This is the layout's root (slot 0 in the subclass), the same view the binding was built on,
   * not a child of it.
   */
  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final TextView savePerson;

  /**
   * Parameters follow field order, not slot order; for example, myBirthLayout comes third though
   * it is slot 9 in the subclass. _localFieldCount arrives as 0.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLayout,
      EditText editName,
      LinearLayout myBirthLayout,
      TextView myBirthValue,
      LinearLayout myHeightLayout,
      TextView myHeightValue,
      ImageView myManIcon,
      TextView myManLabel,
      LinearLayout myManLayout,
      LinearLayout myWeightLayout,
      TextView myWeightValue,
      ImageView myWomanIcon,
      TextView myWomanLabel,
      LinearLayout myWomanLayout,
      LinearLayout rootLay,
      TextView savePerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLayout = backLayout;
    this.editName = editName;
    this.myBirthLayout = myBirthLayout;
    this.myBirthValue = myBirthValue;
    this.myHeightLayout = myHeightLayout;
    this.myHeightValue = myHeightValue;
    this.myManIcon = myManIcon;
    this.myManLabel = myManLabel;
    this.myManLayout = myManLayout;
    this.myWeightLayout = myWeightLayout;
    this.myWeightValue = myWeightValue;
    this.myWomanIcon = myWomanIcon;
    this.myWomanLabel = myWomanLabel;
    this.myWomanLayout = myWomanLayout;
    this.rootLay = rootLay;
    this.savePerson = savePerson;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view is returned unattached and root, if non-null,
    // supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; the non-deprecated overloads reach it with the default component.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_profile layout.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class from the layout id, so the result is cast to
    // ActivityProfileBinding.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
