/*
 * Serves data binding for a module with no binding layouts: every binder lookup returns null,
 * every tag maps to layout 0, and it declares no dependent mappers.
 */
package com.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Mapper of a module without binding layouts: it knows no layout and only the id _all.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // There are no binding layouts, so no view or id ever yields a binder.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is not a layout id, so every tag is reported as unknown.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Binding id 0 is the _all id; any other id has no name here.
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is empty, so no other module's mapper is pulled in through this one.
    return Collections.emptyList();
  }
}
