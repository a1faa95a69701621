package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

/**
 * The layout declares no variables, so the only state is the dirty flag.
 */
public class ActivitySdktestBindingImpl extends ActivitySdktestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 24. Slot 0 is the root, so mapBindings is sized 25.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvSync, 2);
    sViewsWithIds.put(R.id.tvSyncMsg, 3);
    sViewsWithIds.put(R.id.tv01, 4);
    sViewsWithIds.put(R.id.tv02, 5);
    sViewsWithIds.put(R.id.tv03, 6);
    sViewsWithIds.put(R.id.tv04, 7);
    sViewsWithIds.put(R.id.tv05, 8);
    sViewsWithIds.put(R.id.tv051, 9);
    sViewsWithIds.put(R.id.tv06, 10);
    sViewsWithIds.put(R.id.tv07, 11);
    sViewsWithIds.put(R.id.tv1, 12);
    sViewsWithIds.put(R.id.tv2, 13);
    sViewsWithIds.put(R.id.tv4, 14);
    sViewsWithIds.put(R.id.tv5, 15);
    sViewsWithIds.put(R.id.tv6, 16);
    sViewsWithIds.put(R.id.tv7, 17);
    sViewsWithIds.put(R.id.tv8, 18);
    sViewsWithIds.put(R.id.tv9, 19);
    sViewsWithIds.put(R.id.tv10, 20);
    sViewsWithIds.put(R.id.tv101, 21);
    sViewsWithIds.put(R.id.tv11, 22);
    sViewsWithIds.put(R.id.tv12, 23);
    sViewsWithIds.put(R.id.tv13, 24);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  public ActivitySdktestBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivitySdktestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]
        , (TextView) bindings[24]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // The root has no public field, so it is kept here so its layout tag can be cleared.
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks the binding dirty and schedules a rebind.
   */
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

  /**
   * Ignores the value and reports true for any id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to push to the views; this only resets the flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
