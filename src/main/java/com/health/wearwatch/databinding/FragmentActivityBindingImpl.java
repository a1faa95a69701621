/*
 * Concrete binding for fragment_activity. The static table gives each view with an id a slot, and
 * mapBindings walks the inflated tree to fill a 14-slot array, where slot 0 is the root and slots
 * 1 to 13 are the ids. The private constructor then casts each slot into its base-class field. The
 * layout has no variables and watches no fields. So the dirty-flag cycle only records whether a
 * rebind is pending and changes no views: invalidateAll sets a bit, requestRebind schedules a
 * pass, and executeBindings clears it.
 */
package com.health.wearwatch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.wearwatch.R;

public class FragmentActivityBindingImpl extends FragmentActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array from mapBindings. For example, R.id.scan_layout
        // maps to 3, so bindings[3] becomes scanLayout. A new id needs a new slot and a larger
        // array size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.create_activity, 2);
        sViewsWithIds.put(R.id.scan_layout, 3);
        sViewsWithIds.put(R.id.activity_top, 4);
        sViewsWithIds.put(R.id.img_icon, 5);
        sViewsWithIds.put(R.id.activity_desc, 6);
        sViewsWithIds.put(R.id.eligible_activity_layout, 7);
        sViewsWithIds.put(R.id.eligible_activity_icon, 8);
        sViewsWithIds.put(R.id.eligible_activity_num, 9);
        sViewsWithIds.put(R.id.standard_activity_icon, 10);
        sViewsWithIds.put(R.id.standard_activity_num, 11);
        sViewsWithIds.put(R.id.swipe_refresh, 12);
        sViewsWithIds.put(R.id.activity_list, 13);
    }

    public FragmentActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one root slot plus the 13 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLay is slot 0, the root itself. If a view's real type differs from its cast here,
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the tag that mapBindings matched on the root. setRootTag then stores this binding
        // on root, so a later bind(view) on the same view can find it.
        this.rootLay.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs after super(...) returns. invalidateAll
        // then narrows the flags to 0x1 and asks for one pass.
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
        // The layout declares no variables, so nothing is stored, and the result is true for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (super got a count of 0), so no change is ever
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
