/*
 * Concrete binding for fragment_health. A static table gives slots 1 to 20 to the views with ids,
 * and slot 0 is the root. mapBindings fills a 21-element array from the inflated tree, and the
 * private constructor casts each entry into the base class's fields. The layout has no variables
 * and watches no fields, so the dirty-flag cycle updates no views and only records whether a pass
 * is pending.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class FragmentHealthBindingImpl extends FragmentHealthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in this table. For example, R.id.banner is 19, so bindings[19] is
        // cast to Banner, and R.id.card_grid is 20, giving cardGrid.
        sViewsWithIds.put(R.id.top_lay, 1);
        sViewsWithIds.put(R.id.ring_progress, 2);
        sViewsWithIds.put(R.id.activity_data_lay, 3);
        sViewsWithIds.put(R.id.calorie_layout, 4);
        sViewsWithIds.put(R.id.calorie_icon, 5);
        sViewsWithIds.put(R.id.calorie_lay, 6);
        sViewsWithIds.put(R.id.calorie_value, 7);
        sViewsWithIds.put(R.id.exercise_time_layout, 8);
        sViewsWithIds.put(R.id.exercise_time_icon, 9);
        sViewsWithIds.put(R.id.exercise_time_lay, 10);
        sViewsWithIds.put(R.id.exercise_time_value, 11);
        sViewsWithIds.put(R.id.activity_time_layout, 12);
        sViewsWithIds.put(R.id.activity_time_icon, 13);
        sViewsWithIds.put(R.id.activity_time_lay, 14);
        sViewsWithIds.put(R.id.activity_time_value, 15);
        sViewsWithIds.put(R.id.steps_layout, 16);
        sViewsWithIds.put(R.id.todaySteps, 17);
        sViewsWithIds.put(R.id.totalSteps, 18);
        sViewsWithIds.put(R.id.banner, 19);
        sViewsWithIds.put(R.id.card_grid, 20);
    }

    public FragmentHealthBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is 20 ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // swipeRefresh is slot 0, the root itself. A view whose type does not match its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.youth.banner.Banner) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.health.wearwatch.ui.view.NestedRingProgressView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout tag on the root. setRootTag then records this binding on root, so
        // bind(view) on the same view finds it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // The flags are already all ones from their initializer, which runs after super(...)
        // returns. This narrows them to 0x1 and requests one pass.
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
        // No variables are declared in this layout, so nothing is stored and the answer is true
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, after which hasPendingBindings stays false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
