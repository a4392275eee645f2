/*
 * Turns a layout resource id and its inflated root view into the matching binding, and a root tag
 * back into a layout id. getDataBinder works in two steps: INTERNAL_LAYOUT_ID_LOOKUP turns the
 * resource id into a small local number, then the switch checks the root's tag before building the
 * Impl. getLayoutId reads the reverse table in InnerLayoutIdLookup. Both tables hold the same two
 * layouts and must change together.
 */
package com.example.library_mvvm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;

import java.util.HashMap;

/**
 * Maps this module's layout resource ids and root-view tags to their binding classes. For a layout
 * this mapper does not own it returns null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYREPLACEFRAGMENT = 1;

  private static final int LAYOUT_TITLEBARWHITE = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
   * the layout is not one of this module's.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replace_fragment, LAYOUT_ACTIVITYREPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_white, LAYOUT_TITLEBARWHITE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A resource id from another module looks up to 0, skips this block and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREPLACEFRAGMENT: {
          // Only the root tag of this exact layout may build the binding; any other tag on this
          // layout id throws rather than binding the wrong views.
          if ("layout/activity_replace_fragment_0".equals(tag)) {
            return new ActivityReplaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARWHITE: {
          if ("layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are never bound here: every id gives null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag finds no entry, so HashMap.get gives null and the method returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0, named "_all", has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_replace_fragment_0", R.layout.activity_replace_fragment);
      sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
    }
  }
}
