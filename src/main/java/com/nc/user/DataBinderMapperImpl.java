/*
 * Maps this module's layouts to their binding classes for the data binding library. getDataBinder
 * turns a layout resource id into a small local constant through LAYOUT_ID_LOOKUP, checks that the
 * root view's tag names the same layout, and builds the matching binding; layouts not listed give
 * null. getLayoutId goes the other way, from a tag string to a layout id, and convertBrIdToString
 * turns a BR property id into its name. collectDependencies returns mappers from other modules
 * alongside this one.
 */
package com.nc.user;

import com.nc.user.databinding.CodeDialogBindingImpl;
import com.nc.user.databinding.FragmentRegisterBindingImpl;
import com.nc.user.databinding.FragmentRegisterSuccessBindingImpl;
import com.nc.user.databinding.FragmentResetBindingImpl;
import com.nc.user.databinding.FragmentRetrieveBindingImpl;
import com.nc.user.databinding.InformationBindingImpl;
import com.nc.user.databinding.LoginFragmentBindingImpl;
import com.nc.user.databinding.SexSelectorBinding;

public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as not listed here.
   */
  private static final int ID_DLG_CODE = 1;
  
  private static final int ID_DLG_SEX = 2;
  
  private static final int ID_FRAG_INFORMATION = 3;
  
  private static final int ID_FRAG_LOGIN = 4;
  
  private static final int ID_FRAG_REGISTER = 5;
  
  private static final int ID_FRAG_REGISTER_SUCCESS = 6;
  
  private static final int ID_FRAG_RESET = 7;
  
  private static final int ID_FRAG_RETRIEVE = 8;
  
  /**
   * Keyed by layout resource id; the initial capacity of 8 matches the eight entries put below.
   */
  private static final android.util.SparseIntArray LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(8);
  
  static {
    LAYOUT_ID_LOOKUP.put(R.layout.dlg_code, ID_DLG_CODE);
    LAYOUT_ID_LOOKUP.put(R.layout.dlg_sex, ID_DLG_SEX);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_information, ID_FRAG_INFORMATION);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_login, ID_FRAG_LOGIN);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_register, ID_FRAG_REGISTER);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_register_success, ID_FRAG_REGISTER_SUCCESS);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_reset, ID_FRAG_RESET);
    LAYOUT_ID_LOOKUP.put(R.layout.frag_retrieve, ID_FRAG_RETRIEVE);
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Example: R.layout.frag_login yields 4, while a layout from another module yields 0 and falls
    // through to the null return.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout whose root has no tag is an error here, not a miss, so it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ID_DLG_CODE: {
          // The tag must be the layout name with a _0 suffix; any other tag for this layout throws
          // IllegalArgumentException with the received value.
          if ("layout/dlg_code_0".equals(tag)) {
            return new CodeDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dlg_code is invalid. Received: " + tag);
        }
        case  ID_DLG_SEX: {
          if ("layout/dlg_sex_0".equals(tag)) {
            return new SexSelectorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dlg_sex is invalid. Received: " + tag);
        }
        case  ID_FRAG_INFORMATION: {
          if ("layout/frag_information_0".equals(tag)) {
            return new InformationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_information is invalid. Received: " + tag);
        }
        case  ID_FRAG_LOGIN: {
          if ("layout/frag_login_0".equals(tag)) {
            return new LoginFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_login is invalid. Received: " + tag);
        }
        case  ID_FRAG_REGISTER: {
          if ("layout/frag_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_register is invalid. Received: " + tag);
        }
        case  ID_FRAG_REGISTER_SUCCESS: {
          if ("layout/frag_register_success_0".equals(tag)) {
            return new FragmentRegisterSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_register_success is invalid. Received: " + tag);
        }
        case  ID_FRAG_RESET: {
          if ("layout/frag_reset_0".equals(tag)) {
            return new FragmentResetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_reset is invalid. Received: " + tag);
        }
        case  ID_FRAG_RETRIEVE: {
          if ("layout/frag_retrieve_0".equals(tag)) {
            return new FragmentRetrieveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for frag_retrieve is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not in LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // An empty or null array has no root to check, so null comes back before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here is handled as a multi-root layout: a listed layout only has its first view's
    // tag checked, and the method returns null either way.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, which is never a valid resource id.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/dlg_code_0" returns R.layout.dlg_code.
    Integer tmpVal = LayoutIdMap.map.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids without an entry, such as 15, return null from SparseArray.get.
    return BrIdMap.map.get(id);
  }

  @Override
  public java.util.List<android.databinding.DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances; none is cached here.
    java.util.ArrayList<android.databinding.DataBinderMapper> result = new java.util.ArrayList<android.databinding.DataBinderMapper>(5);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.coremodel.DataBinderMapperImpl());
    result.add(new com.bramerel.DataBinderMapperImpl());
    result.add(new com.zennovio.DataBinderMapperImpl());
    return result;
  }

  /**
   * Inverse of the tag check in getDataBinder: each tag string the switch accepts maps back to its
   * layout id.
   */
  private static class LayoutIdMap {

    static final java.util.HashMap<String, Integer> map = new java.util.HashMap<String, Integer>(8);
    static {
      map.put("layout/dlg_code_0", R.layout.dlg_code);
      map.put("layout/dlg_sex_0", R.layout.dlg_sex);
      map.put("layout/frag_information_0", R.layout.frag_information);
      map.put("layout/frag_login_0", R.layout.frag_login);
      map.put("layout/frag_register_0", R.layout.frag_register);
      map.put("layout/frag_register_success_0", R.layout.frag_register_success);
      map.put("layout/frag_reset_0", R.layout.frag_reset);
      map.put("layout/frag_retrieve_0", R.layout.frag_retrieve);
    }
  }

  /**
   * The key is the BR id; 0 is _all, the id that stands for every property of an observable at
   * once.
   */
  private static class BrIdMap {
    static final android.util.SparseArray<String> map = new android.util.SparseArray<String>(16);
    static {
      map.put(0, "_all");
      map.put(1, "birthday");
      map.put(2, "resetViewModel");
      map.put(3, "nickName");
      map.put(4, "registerViewModel");
      map.put(5, "informationModel");
      map.put(6, "codeModel");
      map.put(7, "view");
      map.put(8, "informationViewModel");
      map.put(9, "birthplace");
      map.put(10, "imageUrl");
      map.put(11, "bitmap");
      map.put(12, "viewModel");
      map.put(13, "residence");
      map.put(14, "male");
    }
  }
}
