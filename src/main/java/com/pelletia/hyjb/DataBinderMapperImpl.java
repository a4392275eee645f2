/*
 * Turns a layout resource id plus an inflated view into the matching binding object for eleven
 * tool fragment layouts, and answers the reverse lookups the binding runtime asks for. A layout id
 * first goes through a sparse table to a small local number. The switch on that number picks a
 * binding class, and the root view's tag must equal that layout's expected tag string before the
 * binding is built. Tag strings map back to layout ids through a hash table, and variable ids map
 * to names through a separate table. Lookups for layouts outside this set return null or 0 rather
 * than failing.
 */
package com.pelletia.hyjb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelletia.hyjb.databinding.ToolFragmentAboutBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentBmiCalculateBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentDecideBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentDrinkWaterRemindBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentLogOutBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentMainStepNumBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentMainWaterBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentMainWeightBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentMyTargetBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentWalkMainBindingImpl;
import com.pelletia.hyjb.databinding.ToolFragmentWalkMainUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because the lookup table reports 0 for an id it does not
   * hold; each constant must match one case in the switch below.
   */
  private static final int LAYOUT_TOOLFRAGMENTABOUT = 1;

  private static final int LAYOUT_TOOLFRAGMENTBMICALCULATE = 2;

  private static final int LAYOUT_TOOLFRAGMENTDECIDE = 3;

  private static final int LAYOUT_TOOLFRAGMENTDRINKWATERREMIND = 4;

  private static final int LAYOUT_TOOLFRAGMENTLOGOUT = 5;

  private static final int LAYOUT_TOOLFRAGMENTMAINSTEPNUM = 6;

  private static final int LAYOUT_TOOLFRAGMENTMAINWATER = 7;

  private static final int LAYOUT_TOOLFRAGMENTMAINWEIGHT = 8;

  private static final int LAYOUT_TOOLFRAGMENTMYTARGET = 9;

  private static final int LAYOUT_TOOLFRAGMENTWALKMAIN = 10;

  private static final int LAYOUT_TOOLFRAGMENTWALKMAINUSER = 11;

  /**
   * Maps an R.layout id to one of the local numbers above, and its capacity of 11 matches the
   * eleven entries in the static block. SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_about, LAYOUT_TOOLFRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_bmi_calculate, LAYOUT_TOOLFRAGMENTBMICALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_decide, LAYOUT_TOOLFRAGMENTDECIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_drink_water_remind, LAYOUT_TOOLFRAGMENTDRINKWATERREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_log_out, LAYOUT_TOOLFRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_step_num, LAYOUT_TOOLFRAGMENTMAINSTEPNUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_water, LAYOUT_TOOLFRAGMENTMAINWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_weight, LAYOUT_TOOLFRAGMENTMAINWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_target, LAYOUT_TOOLFRAGMENTMYTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_walk_main, LAYOUT_TOOLFRAGMENTWALKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_walk_main_user, LAYOUT_TOOLFRAGMENTWALKMAINUSER);
  }

  /**
   * Builds the binding for a single root view. For example, the id of tool_fragment_decide maps to
   * 3, so the tag must then equal "layout/tool_fragment_decide_0" and a
   * ToolFragmentDecideBindingImpl is returned. Any other tag, such as one ending in _1, throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip every check and fall through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here with a RuntimeException, before the
      // switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TOOLFRAGMENTABOUT: {
          // Calling equals on the literal means a tag that is not this exact String simply fails
          // to match, instead of throwing a ClassCastException.
          if ("layout/tool_fragment_about_0".equals(tag)) {
            return new ToolFragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTBMICALCULATE: {
          if ("layout/tool_fragment_bmi_calculate_0".equals(tag)) {
            return new ToolFragmentBmiCalculateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_bmi_calculate is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDECIDE: {
          if ("layout/tool_fragment_decide_0".equals(tag)) {
            return new ToolFragmentDecideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_decide is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDRINKWATERREMIND: {
          if ("layout/tool_fragment_drink_water_remind_0".equals(tag)) {
            return new ToolFragmentDrinkWaterRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_drink_water_remind is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOGOUT: {
          if ("layout/tool_fragment_log_out_0".equals(tag)) {
            return new ToolFragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINSTEPNUM: {
          if ("layout/tool_fragment_main_step_num_0".equals(tag)) {
            return new ToolFragmentMainStepNumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_step_num is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINWATER: {
          if ("layout/tool_fragment_main_water_0".equals(tag)) {
            return new ToolFragmentMainWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_water is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINWEIGHT: {
          if ("layout/tool_fragment_main_weight_0".equals(tag)) {
            return new ToolFragmentMainWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYTARGET: {
          if ("layout/tool_fragment_my_target_0".equals(tag)) {
            return new ToolFragmentMyTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_target is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWALKMAIN: {
          if ("layout/tool_fragment_walk_main_0".equals(tag)) {
            return new ToolFragmentWalkMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_walk_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWALKMAINUSER: {
          if ("layout/tool_fragment_walk_main_user_0".equals(tag)) {
            return new ToolFragmentWalkMainUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_walk_main_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, because each known case either returns or
    // throws first.
    return null;
  }

  /**
   * Variant for a root made of several views. Null or empty input returns null, and a known layout
   * whose first view lacks a tag throws. Every other path returns null, since no case here builds
   * a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's input: it takes a tag string such as "layout/tool_fragment_about_0"
   * and returns its R.layout id, or 0 when the tag is null or not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id, such as "vm" for 5. For an id the table lacks it returns
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of five library modules, with a capacity of 5 matching the adds below. Each
   * call builds new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first touches it,
   * by the Java rule that a class initializes on first use. Its ids 0, 2 and 5 agree with BR._all,
   * BR.click and BR.vm.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "errorDescription");
      sKeys.put(4, "resource");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Also initialized on first use, here by getLayoutId. Its keys must equal the tag literals
   * checked in getDataBinder, or a tag that builds a binding would map back to 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/tool_fragment_about_0", R.layout.tool_fragment_about);
      sKeys.put("layout/tool_fragment_bmi_calculate_0", R.layout.tool_fragment_bmi_calculate);
      sKeys.put("layout/tool_fragment_decide_0", R.layout.tool_fragment_decide);
      sKeys.put("layout/tool_fragment_drink_water_remind_0", R.layout.tool_fragment_drink_water_remind);
      sKeys.put("layout/tool_fragment_log_out_0", R.layout.tool_fragment_log_out);
      sKeys.put("layout/tool_fragment_main_step_num_0", R.layout.tool_fragment_main_step_num);
      sKeys.put("layout/tool_fragment_main_water_0", R.layout.tool_fragment_main_water);
      sKeys.put("layout/tool_fragment_main_weight_0", R.layout.tool_fragment_main_weight);
      sKeys.put("layout/tool_fragment_my_target_0", R.layout.tool_fragment_my_target);
      sKeys.put("layout/tool_fragment_walk_main_0", R.layout.tool_fragment_walk_main);
      sKeys.put("layout/tool_fragment_walk_main_user_0", R.layout.tool_fragment_walk_main_user);
    }
  }
}
