/*
 * Binds the activity_eligible layout to ActivityEligibleBinding, casting four id'd views and the
 * root LinearLayout to their widget types. Here slot 0 goes to the superclass and is reached
 * afterwards as rootLay, so no private root field is kept. No variables or expressions exist, so
 * the only state is mDirtyFlags: set by invalidateAll, cleared by executeBindings, read by
 * hasPendingBindings.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.health.wearwatch.R;

public class ActivityEligibleBindingImpl extends ActivityEligibleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 4. Slot 0 is the root, so mapBindings is sized 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_back, 1);
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.activity_list, 3);
    sViewsWithIds.put(R.id.noDataText, 4);
  }

  public ActivityEligibleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityEligibleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order is RecyclerView (slot 3), image_back (1), noDataText (4), root (0),
    // SwipeRefreshLayout (2); a view whose type in the layout no longer matches its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[0]
        , (SwipeRefreshLayout) bindings[2]
        );
    this.rootLay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Only schedules executeBindings; no view is touched, since this layout has nothing to bind.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
