/*
 * Answers data binding lookups for this module: both binder requests only check view tags and then
 * return null or throw. Id-to-name and name-to-layout lookups read two shared tables, and one
 * base-adapter mapper is returned as a dependency for the framework to consult too.
 */
package com.lib.widget;

import com.lib.core.BindingIdMapper;
import com.lib.core.LayoutIdMapper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建器映射
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty, so get returns 0 for every layout id and the tag checks below only fire once
   * entries are put here.
   */
  public static final SparseIntArray viewTagKeys = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    if (viewTagKeys.get(layoutId) > 0) {
      final Object o = view.getTag();
      if (o == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] view, int layoutId) {
    // Returns null when no views are given, the layout has no positive key, or the first view
    // already has a tag; it throws only when the first view of a keyed layout is untagged.
    if (view == null || view.length == 0 || viewTagKeys.get(layoutId) <= 0 || view[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  /**
   * 键值转换成名称
   *
   * @return String
   */
  @Override
  public final String convertBrIdToString(int drawableId) {
    return (String) BindingIdMapper.idNames.get(drawableId);
  }

  @Override
  public final int getLayoutId(String name) {
    if (name == null) {
      return 0;
    }
    // A null name and a name missing from the table both yield 0; a found value is unboxed.
    final Integer tmpVal = (Integer) LayoutIdMapper.layoutIds.get(name);
    return tmpVal == null ? 0 : tmpVal;
  }
}
