/*
 * Concrete login binding that fills a 16-slot array with mapBindings and passes each slot, cast to
 * its declared type, to the abstract binding. The root RelativeLayout sits in slot 0 and becomes
 * rootLay, while ids fill slots 1 to 15 per sViewsWithIds. No variables or observables are wired.
 * invalidateAll sets the dirty flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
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

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table; slot 0 is left for the root, so 15 ids plus the root give 16 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bg, 1);
    sViewsWithIds.put(R.id.logo_text, 2);
    sViewsWithIds.put(R.id.phone_input_lay, 3);
    sViewsWithIds.put(R.id.phone_icon, 4);
    sViewsWithIds.put(R.id.phone_input, 5);
    sViewsWithIds.put(R.id.phone_error_tip, 6);
    sViewsWithIds.put(R.id.phonecode_input_lay, 7);
    sViewsWithIds.put(R.id.phonecode_icon, 8);
    // For example, phone_code maps to slot 9, which is cast to EditText and stored as phoneCode.
    sViewsWithIds.put(R.id.phone_code, 9);
    sViewsWithIds.put(R.id.get_code, 10);
    sViewsWithIds.put(R.id.phonecode_error_tip, 11);
    sViewsWithIds.put(R.id.login_lay, 12);
    sViewsWithIds.put(R.id.agree_circle, 13);
    sViewsWithIds.put(R.id.agree_icon, 14);
    sViewsWithIds.put(R.id.agreement_text, 15);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Mapping inside the this(...) argument makes the views available before super() is called.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields are observed. A type mismatch between a view and its cast throws
    // ClassCastException during construction.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[13]
        , (ImageView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[2]
        , (EditText) bindings[9]
        , (TextView) bindings[6]
        , (ImageView) bindings[4]
        , (EditText) bindings[5]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[11]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[0]
        , (FrameLayout) bindings[1]
        );
    // Clears the tag that mapBindings read on the root layout, before setRootTag attaches this
    // binding to it.
    this.rootLay.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x1 and requests a rebind.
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
      // True whenever any flag bit remains set.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Every id is reported as set, and no value is kept.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears the flag; hasPendingBindings stays false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
