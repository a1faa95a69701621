/*
 * Holds typed references to the 18 views of the fragment_my layout and creates them either by
 * inflating the layout or by wrapping a view already inflated from it. All factories end in a
 * ViewDataBinding helper called with R.layout.fragment_my, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). The binding subclass returned by the runtime passes the
 * located views to the protected constructor, so every field is final and ready once a factory
 * returns.
 */
package com.health.wearwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityIcon;

  @NonNull
  public final TextView commonlyUsed;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RelativeLayout healthDataLay;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final RelativeLayout improveLayout;

  @NonNull
  public final FrameLayout infoBg;

  @NonNull
  public final LinearLayout loginOut;

  @NonNull
  public final RelativeLayout myActivityLay;

  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final RelativeLayout myDeviceLay;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView myText;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textProgressTip;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final FrameLayout topBg;

  /**
   * Parameters arrive in alphabetical field order, not layout order. Six are TextViews and four
   * each are ImageViews and RelativeLayouts. Any swap among same-typed arguments would compile but
   * attach a field to the wrong view, for example myName to myText.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityIcon, TextView commonlyUsed, ImageView deviceIcon,
      RelativeLayout healthDataLay, ImageView healthIcon, RelativeLayout improveLayout,
      FrameLayout infoBg, LinearLayout loginOut, RelativeLayout myActivityLay, ImageView myAvatar,
      RelativeLayout myDeviceLay, TextView myName, TextView myText, LinearLayout sheetLayout,
      TextView textProgress, TextView textProgressTip, TextView textVersion, FrameLayout topBg) {
    // Java requires super(...) first, so the base binding state exists before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIcon = activityIcon;
    this.commonlyUsed = commonlyUsed;
    this.deviceIcon = deviceIcon;
    this.healthDataLay = healthDataLay;
    this.healthIcon = healthIcon;
    this.improveLayout = improveLayout;
    this.infoBg = infoBg;
    this.loginOut = loginOut;
    this.myActivityLay = myActivityLay;
    this.myAvatar = myAvatar;
    this.myDeviceLay = myDeviceLay;
    this.myName = myName;
    this.myText = myText;
    this.sheetLayout = sheetLayout;
    this.textProgress = textProgress;
    this.textProgressTip = textProgressTip;
    this.textVersion = textVersion;
    this.topBg = topBg;
  }

  /**
   * Pass the container and false when the caller attaches the root later, as fragments do, so the
   * root still gets layout params from the container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_my under root and returns the binding for it. With
    // attachToRoot true, the root is also added to root.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container supplies layout params for the root, so the top element's
    // width and height are not applied until it is added with params.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my without inflating again.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
