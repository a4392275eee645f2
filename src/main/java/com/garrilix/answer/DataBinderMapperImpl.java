/*
 * Resolves a layout resource id and an inflated root view into the matching binding class for this
 * module's 30 layouts. A SparseIntArray first turns the R.layout id into a small local code. The
 * root view's tag must then equal "layout/<name>_0" before the binding is built. A HashMap maps
 * those tag strings back to R.layout ids, and a SparseArray maps BR ids to property names. A null
 * result means the layout is not one of these 30. collectDependencies lists the mappers of other
 * modules, which cover layouts not listed here.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.ActivityWebBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerResultBindingImpl;
import com.garrilix.answer.databinding.DialogChallengeWithdrawBindingImpl;
import com.garrilix.answer.databinding.DialogEnergyOverBindingImpl;
import com.garrilix.answer.databinding.DialogFillReceiverInfoBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBindingImpl;
import com.garrilix.answer.databinding.DialogRankBindingImpl;
import com.garrilix.answer.databinding.DialogSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogSetupBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.ItemGameTaskBindingImpl;
import com.garrilix.answer.databinding.ItemRankBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawTaskBindingImpl;
import com.garrilix.answer.databinding.ViewBottomProgressBarBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarAnswerBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 30 and must stay positive, because getDataBinder treats 0 as "not
   * ours"; 0 is what SparseIntArray.get returns for a key it does not hold.
   */
  private static final int LAYOUT_ACTIVITYWEB = 1;

  private static final int LAYOUT_DIALOGANSWERHOMESIGNIN = 2;

  private static final int LAYOUT_DIALOGANSWERQYSIGNIN = 3;

  private static final int LAYOUT_DIALOGANSWERRESULT = 4;

  private static final int LAYOUT_DIALOGCHALLENGEWITHDRAW = 5;

  private static final int LAYOUT_DIALOGENERGYOVER = 6;

  private static final int LAYOUT_DIALOGFILLRECEIVERINFO = 7;

  private static final int LAYOUT_DIALOGGAMETASK = 8;

  private static final int LAYOUT_DIALOGLIMITEDTIMEACTIVITY = 9;

  private static final int LAYOUT_DIALOGRANK = 10;

  private static final int LAYOUT_DIALOGSECURITYVERIFICATION = 11;

  private static final int LAYOUT_DIALOGSELECTWITHDRAWWAY = 12;

  private static final int LAYOUT_DIALOGSETUP = 13;

  private static final int LAYOUT_DIALOGWITHDRAWACCOUNT = 14;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 15;

  private static final int LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND = 16;

  private static final int LAYOUT_FRAGMENTANSWERLOTTERY = 17;

  private static final int LAYOUT_FRAGMENTUSERWALLET = 18;

  private static final int LAYOUT_FRAMENTANSWERHOME = 19;

  private static final int LAYOUT_ITEMANSWERHOMESIGNIN = 20;

  private static final int LAYOUT_ITEMANSWERQYSIGNIN = 21;

  private static final int LAYOUT_ITEMGAMETASK = 22;

  private static final int LAYOUT_ITEMRANK = 23;

  private static final int LAYOUT_ITEMROLLINGINFO = 24;

  private static final int LAYOUT_ITEMWITHDRAWTASK = 25;

  private static final int LAYOUT_VIEWBOTTOMPROGRESSBAR = 26;

  private static final int LAYOUT_VIEWHOMETOPBAR = 27;

  private static final int LAYOUT_VIEWHOMETOPBARANSWER = 28;

  /**
   * These last two codes are numbered after the item and view layouts, yet their table entries and
   * switch cases sit beside the fragment layouts. Neither a switch nor the table depends on order,
   * so only the uniqueness of each code matters.
   */
  private static final int LAYOUT_FRAGMENTANSWERQY = 29;

  private static final int LAYOUT_DIALOGTASKWITHDRAWSUCCESS = 30;

  /**
   * Maps an R.layout id to its local code. The initial capacity of 30 equals the number of entries
   * put in the static block, so filling it does not grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each entry pairs a resource id with its local code. A layout left out here gets code 0, so
    // both getDataBinder methods return null for it, as if it belonged to another mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_home_sign_in, LAYOUT_DIALOGANSWERHOMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_qy_sign_in, LAYOUT_DIALOGANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_answer_result, LAYOUT_DIALOGANSWERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_challenge_withdraw, LAYOUT_DIALOGCHALLENGEWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_energy_over, LAYOUT_DIALOGENERGYOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fill_receiver_info, LAYOUT_DIALOGFILLRECEIVERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_task, LAYOUT_DIALOGGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_limited_time_activity, LAYOUT_DIALOGLIMITEDTIMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rank, LAYOUT_DIALOGRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_security_verification, LAYOUT_DIALOGSECURITYVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_withdraw_way, LAYOUT_DIALOGSELECTWITHDRAWWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setup, LAYOUT_DIALOGSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_account, LAYOUT_DIALOGWITHDRAWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_idiom_thousand, LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_qy, LAYOUT_FRAGMENTANSWERQY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_task_withdraw_success, LAYOUT_DIALOGTASKWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer_lottery, LAYOUT_FRAGMENTANSWERLOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_wallet, LAYOUT_FRAGMENTUSERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_answer_home, LAYOUT_FRAMENTANSWERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_home_sign_in, LAYOUT_ITEMANSWERHOMESIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_answer_qy_sign_in, LAYOUT_ITEMANSWERQYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_task, LAYOUT_ITEMGAMETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rolling_info, LAYOUT_ITEMROLLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_task, LAYOUT_ITEMWITHDRAWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_bottom_progress_bar, LAYOUT_VIEWBOTTOMPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_bar, LAYOUT_VIEWHOMETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_bar_answer, LAYOUT_VIEWHOMETOPBARANSWER);
  }

  /**
   * Builds a binding for a single-root layout. It finds the layout's local code, checks that the
   * view carries a tag, and then constructs the BindingImpl chosen by the switch, passing the
   * component and view straight through. Each known code either returns a new binding or throws.
   * The method reaches null only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_rank gives 10 (LAYOUT_DIALOGRANK). The switch then expects the tag
    // "layout/dialog_rank_0" and returns a DialogRankBindingImpl. An id from another module gives
    // 0 and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only evidence that the view was inflated from the expected layout. A known
      // layout whose root has no tag is therefore an error, not a fall-through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact, case-sensitive match on the tag string returns a
      // new binding, and any other tag throws IllegalArgumentException naming the layout and the
      // tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEB: {
          // The literal sits on the left of equals, so a tag of a non-String type, such as an
          // Integer, simply fails to match and leads to the exception below.
          if("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERHOMESIGNIN: {
          if("layout/dialog_answer_home_sign_in_0".equals(tag)) {
            return new DialogAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERQYSIGNIN: {
          if("layout/dialog_answer_qy_sign_in_0".equals(tag)) {
            return new DialogAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANSWERRESULT: {
          if("layout/dialog_answer_result_0".equals(tag)) {
            return new DialogAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHALLENGEWITHDRAW: {
          if("layout/dialog_challenge_withdraw_0".equals(tag)) {
            return new DialogChallengeWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_challenge_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENERGYOVER: {
          if("layout/dialog_energy_over_0".equals(tag)) {
            return new DialogEnergyOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_energy_over is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILLRECEIVERINFO: {
          if("layout/dialog_fill_receiver_info_0".equals(tag)) {
            return new DialogFillReceiverInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fill_receiver_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMETASK: {
          if("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIMITEDTIMEACTIVITY: {
          if("layout/dialog_limited_time_activity_0".equals(tag)) {
            return new DialogLimitedTimeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_time_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRANK: {
          if("layout/dialog_rank_0".equals(tag)) {
            return new DialogRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSECURITYVERIFICATION: {
          if("layout/dialog_security_verification_0".equals(tag)) {
            return new DialogSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTWITHDRAWWAY: {
          if("layout/dialog_select_withdraw_way_0".equals(tag)) {
            return new DialogSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETUP: {
          if("layout/dialog_setup_0".equals(tag)) {
            return new DialogSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWACCOUNT: {
          if("layout/dialog_withdraw_account_0".equals(tag)) {
            return new DialogWithdrawAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
          if("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERIDIOMTHOUSAND: {
          if("layout/fragment_answer_idiom_thousand_0".equals(tag)) {
            return new FragmentAnswerIdiomThousandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_idiom_thousand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERQY: {
          if("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
        // LAYOUT_DIALOGTASKWITHDRAWSUCCESS is code 30, the highest. It is still reached through
        // the same lookup as the lower codes, since the switch jumps by value and not by position.
        case  LAYOUT_DIALOGTASKWITHDRAWSUCCESS: {
          if("layout/dialog_task_withdraw_success_0".equals(tag)) {
            return new DialogTaskWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_withdraw_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWERLOTTERY: {
          if("layout/fragment_answer_lottery_0".equals(tag)) {
            return new FragmentAnswerLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERWALLET: {
          if("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMENTANSWERHOME: {
          if("layout/frament_answer_home_0".equals(tag)) {
            return new FramentAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERHOMESIGNIN: {
          if("layout/item_answer_home_sign_in_0".equals(tag)) {
            return new ItemAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANSWERQYSIGNIN: {
          if("layout/item_answer_qy_sign_in_0".equals(tag)) {
            return new ItemAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMETASK: {
          if("layout/item_game_task_0".equals(tag)) {
            return new ItemGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLINGINFO: {
          if("layout/item_rolling_info_0".equals(tag)) {
            return new ItemRollingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWITHDRAWTASK: {
          if("layout/item_withdraw_task_0".equals(tag)) {
            return new ItemWithdrawTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_task is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBOTTOMPROGRESSBAR: {
          if("layout/view_bottom_progress_bar_0".equals(tag)) {
            return new ViewBottomProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOPBAR: {
          if("layout/view_home_top_bar_0".equals(tag)) {
            return new ViewHomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHOMETOPBARANSWER: {
          if("layout/view_home_top_bar_answer_0".equals(tag)) {
            return new ViewHomeTopBarAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar_answer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Array form, for layouts whose binding spans several root views. Null or empty input returns
   * null before any lookup is made. For a known layout, the first view must carry a tag or a
   * RuntimeException is thrown. No binding is constructed on this path, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It turns a root-view tag such as
   * "layout/item_rank_0" into R.layout.item_rank. A null tag or an unknown tag both give 0, the
   * same "not found" value that the layout lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The ternary keeps that null from being unboxed,
    // which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name; for example, 12 gives "vm" and 23 gives "withdrawWay".
   * An id outside 0 to 23 returns null, since SparseArray.get yields null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding fresh instances of five mappers. The first is the
   * data binding library's base adapters, the next three are the library modules, and the last is
   * the shared common module. The initial capacity of 5 matches the five adds, so the list never
   * grows while being filled.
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
   * Holder class for the BR-name table. Under Java class-initialization rules, the table is built
   * only on the first access to sKeys, which happens on the first convertBrIdToString call, not
   * when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Keys and names must mirror the BR constants exactly, starting with _all at 0; the capacity
      // of 24 equals the 24 entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "resource");
      sKeys.put(10, "type");
      sKeys.put(11, "userRankBean");
      sKeys.put(12, "vm");
      sKeys.put(13, "clickHandler");
      sKeys.put(14, "dialog");
      sKeys.put(15, "fragment");
      sKeys.put(16, "listener");
      sKeys.put(17, "musicOn");
      sKeys.put(18, "proxy");
      sKeys.put(19, "refreshable");
      sKeys.put(20, "response");
      sKeys.put(21, "userRank");
      sKeys.put(22, "viewModel");
      sKeys.put(23, "withdrawWay");
    }
  }

  /**
   * Tag-to-resource table used by getLayoutId. It is built lazily, on first access, just like
   * InnerBrLookup. Each key must equal, character for character, the tag literal that the matching
   * switch case in getDataBinder accepts. Otherwise a view could pass one check and fail the
   * other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // The fully qualified R is the same class as the unqualified R used in
      // INTERNAL_LAYOUT_ID_LOOKUP, so both tables hold identical resource ids for each layout.
      sKeys.put("layout/activity_web_0", com.garrilix.answer.R.layout.activity_web);
      sKeys.put("layout/dialog_answer_home_sign_in_0", com.garrilix.answer.R.layout.dialog_answer_home_sign_in);
      sKeys.put("layout/dialog_answer_qy_sign_in_0", com.garrilix.answer.R.layout.dialog_answer_qy_sign_in);
      sKeys.put("layout/dialog_answer_result_0", com.garrilix.answer.R.layout.dialog_answer_result);
      sKeys.put("layout/dialog_challenge_withdraw_0", com.garrilix.answer.R.layout.dialog_challenge_withdraw);
      sKeys.put("layout/dialog_energy_over_0", com.garrilix.answer.R.layout.dialog_energy_over);
      sKeys.put("layout/dialog_fill_receiver_info_0", com.garrilix.answer.R.layout.dialog_fill_receiver_info);
      sKeys.put("layout/dialog_game_task_0", com.garrilix.answer.R.layout.dialog_game_task);
      sKeys.put("layout/dialog_limited_time_activity_0", com.garrilix.answer.R.layout.dialog_limited_time_activity);
      sKeys.put("layout/dialog_rank_0", com.garrilix.answer.R.layout.dialog_rank);
      sKeys.put("layout/dialog_security_verification_0", com.garrilix.answer.R.layout.dialog_security_verification);
      sKeys.put("layout/dialog_select_withdraw_way_0", com.garrilix.answer.R.layout.dialog_select_withdraw_way);
      sKeys.put("layout/dialog_setup_0", com.garrilix.answer.R.layout.dialog_setup);
      sKeys.put("layout/dialog_withdraw_account_0", com.garrilix.answer.R.layout.dialog_withdraw_account);
      sKeys.put("layout/dialog_withdraw_success_0", com.garrilix.answer.R.layout.dialog_withdraw_success);
      sKeys.put("layout/fragment_answer_idiom_thousand_0", com.garrilix.answer.R.layout.fragment_answer_idiom_thousand);
      sKeys.put("layout/fragment_answer_qy_0", com.garrilix.answer.R.layout.fragment_answer_qy);
      sKeys.put("layout/dialog_task_withdraw_success_0", com.garrilix.answer.R.layout.dialog_task_withdraw_success);
      sKeys.put("layout/fragment_answer_lottery_0", com.garrilix.answer.R.layout.fragment_answer_lottery);
      sKeys.put("layout/fragment_user_wallet_0", com.garrilix.answer.R.layout.fragment_user_wallet);
      sKeys.put("layout/frament_answer_home_0", com.garrilix.answer.R.layout.frament_answer_home);
      sKeys.put("layout/item_answer_home_sign_in_0", com.garrilix.answer.R.layout.item_answer_home_sign_in);
      sKeys.put("layout/item_answer_qy_sign_in_0", com.garrilix.answer.R.layout.item_answer_qy_sign_in);
      sKeys.put("layout/item_game_task_0", com.garrilix.answer.R.layout.item_game_task);
      sKeys.put("layout/item_rank_0", com.garrilix.answer.R.layout.item_rank);
      sKeys.put("layout/item_rolling_info_0", com.garrilix.answer.R.layout.item_rolling_info);
      sKeys.put("layout/item_withdraw_task_0", com.garrilix.answer.R.layout.item_withdraw_task);
      sKeys.put("layout/view_bottom_progress_bar_0", com.garrilix.answer.R.layout.view_bottom_progress_bar);
      sKeys.put("layout/view_home_top_bar_0", com.garrilix.answer.R.layout.view_home_top_bar);
      sKeys.put("layout/view_home_top_bar_answer_0", com.garrilix.answer.R.layout.view_home_top_bar_answer);
    }
  }
}
