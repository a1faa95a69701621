/*
 * Binds the activity_scan layout: eleven id'd views (three Buttons, an ImageView, a ListView and
 * six LinearLayouts) are cast and handed to ActivityScanBinding, and the root LinearLayout is kept
 * in mboundView0. The constructor maps the tree once, clears the root's tag, stores the binding on
 * the root and marks it dirty. No data is bound, so executeBindings only resets mDirtyFlags, and
 * hasPendingBindings reports whether that has happened since the last invalidateAll.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class ActivityScanBindingImpl extends ActivityScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 11. Slot 0 is the root, so mapBindings is sized 12.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_back, 1);
    sViewsWithIds.put(R.id.ll_search_device, 2);
    sViewsWithIds.put(R.id.list_devices, 3);
    sViewsWithIds.put(R.id.ll_no_device, 4);
    sViewsWithIds.put(R.id.btn_re_search, 5);
    sViewsWithIds.put(R.id.ll_connect, 6);
    sViewsWithIds.put(R.id.ll_connect_ing, 7);
    sViewsWithIds.put(R.id.ll_connect_success, 8);
    sViewsWithIds.put(R.id.btn_back, 9);
    sViewsWithIds.put(R.id.ll_connect_failed, 10);
    sViewsWithIds.put(R.id.btn_failed_re_search, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityScanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityScanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The three Buttons come first as slots 9, 11, 5 (btn_back, btn_failed_re_search,
    // btn_re_search), then image_back (1), list_devices (3) and the LinearLayouts 6, 10, 7, 8, 4,
    // 2, matching the superclass's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (Button) bindings[9]
        , (Button) bindings[11]
        , (Button) bindings[5]
        , (ImageView) bindings[1]
        , (ListView) bindings[3]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit; requestRebind then schedules executeBindings rather than
        // running it at once.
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
