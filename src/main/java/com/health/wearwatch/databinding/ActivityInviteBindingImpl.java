/*
 * Concrete invite-screen binding that resolves fourteen views by id or root position and hands
 * them to the abstract binding. The public constructor asks mapBindings for 14 slots guided by
 * sViewsWithIds, and the private constructor casts each slot to the declared parameter type. The
 * root RelativeLayout in slot 0 becomes rootLay. Binding state is a single dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads, all under the instance
 * lock.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class ActivityInviteBindingImpl extends ActivityInviteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 13 and the root fills slot 0, so 14 slots are requested.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.image_back, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.cover_layout, 4);
    // For example, activity_cover maps to slot 5, and the first constructor argument, bindings[5],
    // becomes activityCover.
    sViewsWithIds.put(R.id.activity_cover, 5);
    sViewsWithIds.put(R.id.activity_info, 6);
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.signup_layout, 8);
    sViewsWithIds.put(R.id.avatar_layout, 9);
    sViewsWithIds.put(R.id.invite_more_cover, 10);
    sViewsWithIds.put(R.id.qcode_lable, 11);
    sViewsWithIds.put(R.id.qcode_image, 12);
    sViewsWithIds.put(R.id.rule_title, 13);
  }

  public ActivityInviteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Views are mapped inside the argument list so they exist before the superclass constructor
    // runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes zero local fields. Every cast must match the view's real type or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[6]
        , (FrameLayout) bindings[9]
        , (RelativeLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (ImageView) bindings[2]
        , (ImageView) bindings[10]
        , (View) bindings[7]
        , (ImageView) bindings[12]
        , (TextView) bindings[11]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[13]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[1]
        );
    // Clears the tag that mapBindings read on the root before setRootTag attaches this binding to
    // it.
    this.rootLay.setTag(null);
    setRootTag(root);
    // Resets the all-ones initial flag to 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, including the starting value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports success for every id and stores nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so observed changes never mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no view is updated.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
