/*
 * Binds the activity_message_notification layout: ten id'd views, among them et_search as an
 * EditText, rv_apps as a RecyclerView and st_notification_switch cast to ImageView, are handed to
 * ActivityMessageNotificationBinding, and the root LinearLayout is kept in mboundView0. The
 * constructor maps the tree once, clears the root's tag, stores the binding on the root and
 * requests a rebind. Nothing in the layout is bound to data, so a rebind only resets mDirtyFlags.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.health.wearwatch.R;

public class ActivityMessageNotificationBindingImpl extends ActivityMessageNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 10. Slot 0 is the root, so mapBindings is sized 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_back, 1);
    sViewsWithIds.put(R.id.ll_permission_hint, 2);
    sViewsWithIds.put(R.id.tv_permission_action, 3);
    sViewsWithIds.put(R.id.ll_sync_notification, 4);
    sViewsWithIds.put(R.id.st_notification_switch, 5);
    sViewsWithIds.put(R.id.ll_app_content, 6);
    sViewsWithIds.put(R.id.et_search, 7);
    sViewsWithIds.put(R.id.tv_all_enable, 8);
    sViewsWithIds.put(R.id.rv_apps, 9);
    sViewsWithIds.put(R.id.tv_empty_apps, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMessageNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMessageNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments go in superclass order: et_search (slot 7) first, then image_back (1), the
    // LinearLayouts 6, 2, 4, rv_apps (9), st_notification_switch (5), and the TextViews 8, 10, 3.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (RecyclerView) bindings[9]
        , (ImageView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the superclass was given a count of 0), so there is no
    // field change to answer.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
