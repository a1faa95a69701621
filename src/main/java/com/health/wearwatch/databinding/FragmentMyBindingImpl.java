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

/**
 * The layout declares no variables, so the only state is the dirty flag.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 18. Slot 0 is the root, so mapBindings is sized 19.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bg, 1);
    sViewsWithIds.put(R.id.info_bg, 2);
    sViewsWithIds.put(R.id.my_avatar, 3);
    sViewsWithIds.put(R.id.my_name, 4);
    sViewsWithIds.put(R.id.improve_layout, 5);
    sViewsWithIds.put(R.id.my_text, 6);
    sViewsWithIds.put(R.id.text_progress, 7);
    sViewsWithIds.put(R.id.text_progress_tip, 8);
    sViewsWithIds.put(R.id.sheet_layout, 9);
    sViewsWithIds.put(R.id.commonly_used, 10);
    sViewsWithIds.put(R.id.health_data_lay, 11);
    sViewsWithIds.put(R.id.health_icon, 12);
    sViewsWithIds.put(R.id.my_activity_lay, 13);
    sViewsWithIds.put(R.id.activity_icon, 14);
    sViewsWithIds.put(R.id.my_device_lay, 15);
    sViewsWithIds.put(R.id.device_icon, 16);
    sViewsWithIds.put(R.id.login_out, 17);
    sViewsWithIds.put(R.id.text_version, 18);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[14]
        , (TextView) bindings[10]
        , (ImageView) bindings[16]
        , (RelativeLayout) bindings[11]
        , (ImageView) bindings[12]
        , (RelativeLayout) bindings[5]
        , (FrameLayout) bindings[2]
        , (LinearLayout) bindings[17]
        , (RelativeLayout) bindings[13]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[18]
        , (FrameLayout) bindings[1]
        );
    // The root has no public field, so it is kept here so its layout tag can be cleared.
    this.mboundView0 = (FrameLayout) bindings[0];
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
