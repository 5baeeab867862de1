/*
 * Maps this module's layout ids and view tags to binding classes for the Android data binding
 * library. LAYOUT_CODES turns a resource layout id into a small local code. getDataBinder switches
 * on that code and checks the root view's tag before building ModifyPwdBindingImpl or
 * SettingsBindingImpl, and getLayoutId runs the reverse lookup from tag to layout id.
 * InnerBrLookup gives the BR ids their names, and collectDependencies hands the library the
 * mappers of other modules so their layouts resolve too.
 */
package com.nc.settings;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.nc.settings.databinding.ModifyPwdBindingImpl;
import com.nc.settings.databinding.SettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FRAG_MODIFY_PWD = 1;

    private static final int LAYOUT_FRAG_SETTINGS = 2;

    /**
     * Keys are R.layout ids. Values start at 1 because SparseIntArray.get returns 0 for an absent
     * key, which getDataBinder reads as a layout from another module.
     */
    private static final SparseIntArray LAYOUT_CODES = new SparseIntArray(2);

    static {
        LAYOUT_CODES.put(com.nc.settings.R.layout.frag_modify_pwd, com.nc.settings.DataBinderMapperImpl.LAYOUT_FRAG_MODIFY_PWD);
        LAYOUT_CODES.put(com.nc.settings.R.layout.frag_settings, com.nc.settings.DataBinderMapperImpl.LAYOUT_FRAG_SETTINGS);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.common.DataBinderMapperImpl());
        result.add(new com.coremodel.DataBinderMapperImpl());
        result.add(new com.bramerel.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: frag_settings gives 2 and reaches the second case, while an id not put into
        // LAYOUT_CODES gives 0, skips the block and returns null.
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAG_MODIFY_PWD: {
                    // The tag must equal the layout path with suffix _0 exactly; any other tag on
                    // a known layout throws instead of returning null.
                    if ("layout/frag_modify_pwd_0".equals(tag)) {
                        return new ModifyPwdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_modify_pwd is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAG_SETTINGS: {
                    if ("layout/frag_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_settings is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same value a null tag gives.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // No case here builds a binding from several root views. A known layout whose first view
        // has no tag throws, and every other path returns null.
        int localizedLayoutId = LAYOUT_CODES.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    private static class InnerBrLookup {
        /**
         * The index is the BR id; convertBrIdToString returns null for any id not put here.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "view");
            sKeys.put(2, "viewmodel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/frag_modify_pwd_0", com.nc.settings.R.layout.frag_modify_pwd);
            sKeys.put("layout/frag_settings_0", com.nc.settings.R.layout.frag_settings);
        }
    }
}
