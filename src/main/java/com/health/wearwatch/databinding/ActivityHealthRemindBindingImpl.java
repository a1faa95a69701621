/*
 * Concrete binding for the health-reminder layout that locates its views by id and tracks one
 * dirty flag. The public constructor has mapBindings fill a 16-slot array using sViewsWithIds. The
 * private constructor casts each slot to its field's type and passes them up, with the root in
 * slot 0. No variable or observed field is wired here, so setVariable, onFieldChange and
 * executeBindings update no views. invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags under the instance lock.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class ActivityHealthRemindBindingImpl extends ActivityHealthRemindBinding {

  /**
   * Null because no included sub-layouts are passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Ids use slots 1 to 15 and slot 0 holds
   * the root, which is why mapBindings is asked for 16 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_title, 1);
    // For example, image_back maps to slot 2, so bindings[2] is cast to ImageView and stored as
    // imageBack.
    sViewsWithIds.put(R.id.image_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_health_remind, 4);
    sViewsWithIds.put(R.id.st_scientific_sleep, 5);
    sViewsWithIds.put(R.id.ll_long_st, 6);
    sViewsWithIds.put(R.id.st_long_sit, 7);
    sViewsWithIds.put(R.id.ll_blood_pressure, 8);
    sViewsWithIds.put(R.id.st_blood_pressure, 9);
    sViewsWithIds.put(R.id.ll_pressure, 10);
    sViewsWithIds.put(R.id.st_pressure_check, 11);
    sViewsWithIds.put(R.id.ll_sleep_breath, 12);
    sViewsWithIds.put(R.id.st_breath_check, 13);
    sViewsWithIds.put(R.id.ll_heart_rate, 14);
    sViewsWithIds.put(R.id.st_heart_rate, 15);
  }

  public ActivityHealthRemindBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Mapping happens inside the this(...) argument because the views must exist before super()
    // receives them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityHealthRemindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are tracked. Each cast throws ClassCastException if the view at that slot
    // has another type than its field.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[12]
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[9]
        , (ImageView) bindings[13]
        , (ImageView) bindings[15]
        , (ImageView) bindings[7]
        , (ImageView) bindings[11]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        );
    // Clears the tag that mapBindings read from the root ConstraintLayout, before setRootTag
    // attaches this binding to the root view.
    this.clAll.setTag(null);
    setRootTag(root);
    // Field initialisers have just set mDirtyFlags to all ones. This call replaces that with the
    // single bit 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The instance lock keeps flag writes and reads consistent across threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings reports false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
