/*
 * Provides a data-binding mapper with no layouts of its own, which lists the base adapters mapper
 * as its one dependency. Both getDataBinder overloads check only that a view whose layout is
 * registered in bindingViewIds carries a tag, then return null. getLayoutId and
 * convertBrIdToString answer from the two static lookup tables nested at the end of the class.
 */
package com.support.card;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray bindingViewIds = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> cardView = new ArrayList<DataBinderMapper>(1);
    cardView.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return cardView;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View target,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a tag is demanded only for a layout id
    // mapped to a positive value.
    if (bindingViewIds.get(layoutId) > 0 && target.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String variableId) {
    if (variableId == null) {
      return 0;
    }
    Integer layoutId = LayoutIdMap.layoutIds.get(variableId);
    // An unknown name maps to 0, the same result as a null name.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null) {
      return null;
    }
    if (views.length == 0) {
      return null;
    }
    // Only the first view in the array is checked for a tag.
    int localizedLayoutId = bindingViewIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int variableId) {
    // Id 0 gives "_all"; an id missing from brIdStrings gives null.
    return BrIdNames.brIdStrings.get(variableId);
  }

  public static final class BrIdNames {
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

    static {
      brIdStrings.put(0, "_all");
    }
  }

  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
