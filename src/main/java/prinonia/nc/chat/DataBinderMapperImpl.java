/*
 * Maps data-binding identifiers for this module. It turns layout tags into layout ids and
 * binding-resource ids into names, and it also names four other mappers that lookups can be handed
 * to. The layout table and the name table sit in nested holder classes, which the JVM initializes
 * only when a lookup first touches them. The name table holds a single entry, id 0 as "_all",
 * while the layout table and the view-tag table start empty.
 */
package prinonia.nc.chat;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTagIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new list on each call, holding the shared base-adapter mapper and one mapper from
   * each of the three other modules.
   */
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.coremodel.DataBinderMapperImpl());
    result.add(new com.bramerel.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get yields null for an id that has no entry, so every id except 0 returns null
   * here.
   */
  public String convertBrIdToString(int localId) {
    String localVal = DataBinderMapperImpl.BrIdHolder.BR_NAMES.get(localId);
    return localVal;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    
    return null;
  }

  /**
   * Both a null tag and a tag missing from the table give 0, so callers cannot tell the two cases
   * apart.
   */
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    
    Integer tmpVal = DataBinderMapperImpl.LayoutIdHolder.LAYOUTS.get(tag);
    return tmpVal == null?0:tmpVal.intValue();
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    if(view != null && view.length != 0 && viewTagIds.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    
    return null;
  }

  /**
   * The holder idiom defers building the map until LAYOUTS is first read.
   */
  private static class LayoutIdHolder {
    static final HashMap<String, Integer> LAYOUTS = new HashMap<>(0);


    private LayoutIdHolder() {
    }
  }

  /**
   * BR_NAMES is final and is filled once in the static block when the class first loads.
   */
  private static class BrIdHolder {
    static final SparseArray<String> BR_NAMES;


    private BrIdHolder() {
    }

    static {
      SparseArray<String> tmp = new SparseArray<>(2);
      BR_NAMES = tmp;
      tmp.put(0, "_all");
    }
  }
}
