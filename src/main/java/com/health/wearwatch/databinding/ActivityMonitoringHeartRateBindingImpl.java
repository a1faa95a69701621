/*
 * Binds the activity_monitoring_heart_rate layout to ActivityMonitoringHeartRateBinding: an
 * ImageView, two RadioButtons and a SwitchCompat found by id, plus the root LinearLayout held in
 * mboundView0. mapBindings fills a 5-slot array once, the constructor casts and passes the slots
 * on, and invalidateAll marks the binding dirty. executeBindings has no views to update and only
 * clears the flag.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class ActivityMonitoringHeartRateBindingImpl extends ActivityMonitoringHeartRateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids take slots 1 to 4. Slot 0 is the root, so mapBindings is sized 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image_back, 1);
    sViewsWithIds.put(R.id.st_heart_rate, 2);
    sViewsWithIds.put(R.id.rb_now, 3);
    sViewsWithIds.put(R.id.rb_mind, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMonitoringHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMonitoringHeartRateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The RadioButtons are passed as slot 4 (rb_mind) before slot 3 (rb_now), and st_heart_rate
    // from slot 2 comes last; if the layout makes it anything other than a SwitchCompat, this cast
    // fails at construction.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[3]
        , (SwitchCompat) bindings[2]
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields there is nothing whose change could mark the binding dirty.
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
