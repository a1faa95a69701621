/*
 * Holds typed references to the views of the invite screen layout and provides factories to
 * inflate or bind R.layout.activity_invite. Inflate overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and then reach ViewDataBinding.inflateInternal. Bind
 * overloads reach ViewDataBinding.bind and cast the result to this type. A concrete subclass
 * resolves every view and passes all fourteen to the protected constructor in declaration order.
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

/**
 * Fields are final and non-null, so they are set once per binding and hold for the binding's
 * lifetime.
 */
public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityCover;

  @NonNull
  public final LinearLayout activityInfo;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView inviteMoreCover;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView qcodeImage;

  @NonNull
  public final TextView qcodeLable;

  /**
   * The outermost RelativeLayout of the layout, which the concrete subclass takes from the root
   * slot.
   */
  @NonNull
  public final RelativeLayout rootLay;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final RelativeLayout signupLayout;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Parameter order is the contract with the subclass. Several parameters share a type: four
   * RelativeLayouts, four ImageViews, two FrameLayouts and two TextViews. A swap among them
   * compiles but misassigns views.
   */
  protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityCover, LinearLayout activityInfo, FrameLayout avatarLayout,
      RelativeLayout contentLayout, FrameLayout coverLayout, ImageView imageBack,
      ImageView inviteMoreCover, View line, ImageView qcodeImage, TextView qcodeLable,
      RelativeLayout rootLay, TextView ruleTitle, RelativeLayout signupLayout,
      RelativeLayout topBar) {
    // Lets ViewDataBinding record the component, root and observed field count before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCover = activityCover;
    this.activityInfo = activityInfo;
    this.avatarLayout = avatarLayout;
    this.contentLayout = contentLayout;
    this.coverLayout = coverLayout;
    this.imageBack = imageBack;
    this.inviteMoreCover = inviteMoreCover;
    this.line = line;
    this.qcodeImage = qcodeImage;
    this.qcodeLable = qcodeLable;
    this.rootLay = rootLay;
    this.ruleTitle = ruleTitle;
    this.signupLayout = signupLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that fills in the default component. The parent may be null, in which case nothing
    // is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a parent end in this call, which resolves the layout by the
    // fixed id.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root is returned detached.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, null, false, component);
  }

  public static ActivityInviteBinding bind(@NonNull View view) {
    // Binds to an already inflated invite view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from activity_invite.
    return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
  }
}
