/*
 * Builds the concrete binding for activity_profile. The public constructor has mapBindings collect
 * sixteen views into an array, and the private one casts each slot into the matching base-class
 * field, then tags the root and marks itself dirty. The dirty flag starts as all ones,
 * invalidateAll sets it to 1, executeBindings clears it to 0, and hasPendingBindings reports
 * whether it is nonzero. Each method touches the flag inside synchronized(this).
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

import com.health.wearwatch.R;

/**
 * The layout declares no variables, so the only state is the dirty flag.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 15. Slot 0 is the root, so mapBindings is sized 16.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot here is the index the private constructor casts; for example, back_layout at 1
    // becomes backLayout.
    sViewsWithIds.put(R.id.back_layout, 1);
    sViewsWithIds.put(R.id.edit_name, 2);
    sViewsWithIds.put(R.id.my_man_layout, 3);
    sViewsWithIds.put(R.id.my_man_icon, 4);
    sViewsWithIds.put(R.id.my_man_label, 5);
    sViewsWithIds.put(R.id.my_woman_layout, 6);
    sViewsWithIds.put(R.id.my_woman_icon, 7);
    sViewsWithIds.put(R.id.my_woman_label, 8);
    sViewsWithIds.put(R.id.my_birth_layout, 9);
    sViewsWithIds.put(R.id.my_birth_value, 10);
    sViewsWithIds.put(R.id.my_height_layout, 11);
    sViewsWithIds.put(R.id.my_height_value, 12);
    sViewsWithIds.put(R.id.my_weight_layout, 13);
    sViewsWithIds.put(R.id.my_weight_value, 14);
    sViewsWithIds.put(R.id.save_person, 15);
  }

  public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings must run inside the this(...) call, the first statement, so its array goes
    // straight to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, is passed as rootLay; the 0 before it is the local field count.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[12]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[15]
        );
    // The root's field is rootLay, so its tag is cleared through that field instead of a separate
    // root field.
    this.rootLay.setTag(null);
    setRootTag(root);
    // Runs after all fields are set. The flag initializer already made the flag all ones, and this
    // sets it to 1, still nonzero, so a binding is pending.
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
      // After this, hasPendingBindings returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
