/*
 * Connects Android layout resource ids and root-view tag strings to binding objects for the
 * androidx data binding library. The static INTERNAL_LAYOUT_ID_LOOKUP table turns each R.layout id
 * into a dense local number from 1 to 36. getDataBinder switches on that local number and checks
 * that the root view's tag is the expected "layout/<name>_0" string before building the matching
 * binding class. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * LayoutTagKeys, and convertBrIdToString reads BrIdKeys. All three tables are filled once in
 * static initializers and only read afterwards, and collectDependencies names the base adapters
 * mapper as this mapper's single dependency.
 */
package com.pritator.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityCallBinding;
import databinding.ActivityCallScreenBinding;
import databinding.ActivityLiveBinding;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityMatchDoneBinding;
import databinding.ActivityPlanListBinding;
import databinding.ActivityRegisterBinding;
import databinding.ActivityStartBinding;
import databinding.ActivityWebBinding;
import databinding.BottomSheetConfirmation2Binding;
import databinding.BottomSheetConfirmationAppUpdateBinding;
import databinding.BottomSheetConfirmationBinding;
import databinding.BottomsheetPaymentBinding;
import databinding.BottomsheetPaymentCurrencyBinding;
import databinding.BottomsheetPaymentmethodBinding;
import databinding.FragmentMachineBinding;
import databinding.FragmentProfileBinding;
import databinding.FragmentStrimmingBinding;
import databinding.ItemCoinplansBinding;
import databinding.ItemCommentBinding;
import databinding.ItemCountryBinding;
import databinding.ItemDotBinding;
import databinding.ItemEmojiBinding;
import databinding.ItemEmojiHorizontolBinding;
import databinding.ItemEmojiToastBinding;
import databinding.ItemEmojiviewpagerBinding;
import databinding.ItemProductImageBinding;
import databinding.ItemStreamBinding;
import databinding.LayoutGiftsheetBinding;
import databinding.LayoutLoder2Binding;
import databinding.LayoutLoderBinding;
import databinding.PopupAgePolicyBinding;
import databinding.PopupCallrejectBinding;
import databinding.PopupNobalanceBinding;
import databinding.PopupPermissionBinding;
import databinding.PopupPolicyBinding;

/**
 * Adding or renaming a layout touches four places that must agree: a LAYOUT_ constant, a put in
 * the static block below, a case in getDataBinder with its tag literal, and an entry in
 * LayoutTagKeys. If any one of these is left out, a lookup in one direction will fail while the
 * other succeeds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value that is not above 0 as an unknown layout. A constant set to 0
   * could never be told apart from a miss.
   */
  private static final int LAYOUT_ACTIVITYCALL = 1;

  private static final int LAYOUT_ACTIVITYCALLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYLIVE = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMATCHDONE = 5;

  private static final int LAYOUT_ACTIVITYPLANLIST = 6;

  private static final int LAYOUT_ACTIVITYREGISTER = 7;

  private static final int LAYOUT_ACTIVITYSTART = 8;

  private static final int LAYOUT_ACTIVITYWEB = 9;

  private static final int LAYOUT_BOTTOMSHEETCONFIRMATION = 10;

  private static final int LAYOUT_BOTTOMSHEETCONFIRMATION2 = 11;

  private static final int LAYOUT_BOTTOMSHEETCONFIRMATIONAPPUPDATE = 12;

  private static final int LAYOUT_BOTTOMSHEETPAYMENT = 13;

  private static final int LAYOUT_BOTTOMSHEETPAYMENTCURRENCY = 14;

  private static final int LAYOUT_BOTTOMSHEETPAYMENTMETHOD = 15;

  private static final int LAYOUT_FRAGMENTMACHINE = 16;

  private static final int LAYOUT_FRAGMENTPROFILE = 17;

  private static final int LAYOUT_FRAGMENTSTRIMMING = 18;

  private static final int LAYOUT_ITEMCOINPLANS = 19;

  private static final int LAYOUT_ITEMCOMMENT = 20;

  private static final int LAYOUT_ITEMCOUNTRY = 21;

  private static final int LAYOUT_ITEMDOT = 22;

  private static final int LAYOUT_ITEMEMOJI = 23;

  private static final int LAYOUT_ITEMEMOJIHORIZONTOL = 24;

  private static final int LAYOUT_ITEMEMOJITOAST = 25;

  private static final int LAYOUT_ITEMEMOJIVIEWPAGER = 26;

  private static final int LAYOUT_ITEMPRODUCTIMAGE = 27;

  private static final int LAYOUT_ITEMSTREAM = 28;

  private static final int LAYOUT_LAYOUTGIFTSHEET = 29;

  private static final int LAYOUT_LAYOUTLODER = 30;

  private static final int LAYOUT_LAYOUTLODER2 = 31;

  private static final int LAYOUT_POPUPAGEPOLICY = 32;

  private static final int LAYOUT_POPUPCALLREJECT = 33;

  private static final int LAYOUT_POPUPNOBALANCE = 34;

  private static final int LAYOUT_POPUPPERMISSION = 35;

  /**
   * 36 is both the highest local id and the number of layouts. The switch in getDataBinder has one
   * case for each value from 1 to 36, so every value the lookup can return is handled.
   */
  private static final int LAYOUT_POPUPPOLICY = 36;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 36 matches the number of puts in the static block, so the backing arrays are sized for all
   * entries from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each resource id is put once. If two puts used the same R.layout id, the later put would
    // overwrite the earlier one, and the first layout's case in getDataBinder could then never be
    // reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_screen, LAYOUT_ACTIVITYCALLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_done, LAYOUT_ACTIVITYMATCHDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_list, LAYOUT_ACTIVITYPLANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheetconfirmation, LAYOUT_BOTTOMSHEETCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheetconfirmation_2, LAYOUT_BOTTOMSHEETCONFIRMATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheetconfirmation_app_update, LAYOUT_BOTTOMSHEETCONFIRMATIONAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_payment, LAYOUT_BOTTOMSHEETPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_payment_currency, LAYOUT_BOTTOMSHEETPAYMENTCURRENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_paymentmethod, LAYOUT_BOTTOMSHEETPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_machine, LAYOUT_FRAGMENTMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_strimming, LAYOUT_FRAGMENTSTRIMMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coinplans, LAYOUT_ITEMCOINPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dot, LAYOUT_ITEMDOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_horizontol, LAYOUT_ITEMEMOJIHORIZONTOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_toast, LAYOUT_ITEMEMOJITOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emojiviewpager, LAYOUT_ITEMEMOJIVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_image, LAYOUT_ITEMPRODUCTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stream, LAYOUT_ITEMSTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_giftsheet, LAYOUT_LAYOUTGIFTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loder, LAYOUT_LAYOUTLODER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loder_2, LAYOUT_LAYOUTLODER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_age_policy, LAYOUT_POPUPAGEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_callreject, LAYOUT_POPUPCALLREJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_nobalance, LAYOUT_POPUPNOBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_permission, LAYOUT_POPUPPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_policy, LAYOUT_POPUPPOLICY);
  }

  /**
   * Declares the mapper from androidx.databinding.library.baseAdapters as the single dependency of
   * this one. That is why the list is created with capacity 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on each call, so callers that compare the returned mappers by
    // identity will see a different object every time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id back into its name by reading BrIdKeys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Because only id 0 is stored, any
    // other localId gives null here rather than an exception.
    return BrIdKeys.sKeys.get(localId);
  }

  /**
   * Builds the binding for one inflated root view, given its layout resource id. For example, a
   * view inflated from R.layout.item_dot and tagged "layout/item_dot_0" maps to local id 22,
   * reaches case LAYOUT_ITEMDOT, and returns a new ItemDotBinding. The same layout id with any
   * other tag throws an IllegalArgumentException whose message includes the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id that is not in the table reads back as 0. In that case the tag is never read and
    // control falls straight to the final return of null, so an unknown layout gives null instead
    // of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout id is known to be one of the 36. A missing tag is
      // then a hard error and is not treated the same way as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its literal with equals. A tag that is not a String, or a String with a
      // different suffix such as "_1", fails the check and throws, even when the layout id itself
      // is correct.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALL: {
          if ("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBinding(bindingComponent, view);
          }
          // This throw is reached when the layout id and the tag disagree, for example a view
          // whose layout id is activity_call but whose tag names a different layout.
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        // The remaining cases all follow the same pattern. The local constant picks the case, one
        // exact tag literal is accepted, and the binding class named after the layout is built
        // from bindingComponent and the view.
        case  LAYOUT_ACTIVITYCALLSCREEN: {
          if ("layout/activity_call_screen_0".equals(tag)) {
            return new ActivityCallScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // activity_main is bound by ActivityMainBindingImpl, not a class named after the layout.
            // A change to either name has to be made in this case and in the import.
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // In every case the text of the exception message names the layout without the "layout/"
          // prefix or the "_0" suffix, which makes a mismatch easy to spot in logs.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHDONE: {
          if ("layout/activity_match_done_0".equals(tag)) {
            return new ActivityMatchDoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_done is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANLIST: {
          if ("layout/activity_plan_list_0".equals(tag)) {
            return new ActivityPlanListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONFIRMATION: {
          if ("layout/bottom_sheetconfirmation_0".equals(tag)) {
            return new BottomSheetConfirmationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheetconfirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONFIRMATION2: {
          if ("layout/bottom_sheetconfirmation_2_0".equals(tag)) {
            return new BottomSheetConfirmation2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheetconfirmation_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCONFIRMATIONAPPUPDATE: {
          if ("layout/bottom_sheetconfirmation_app_update_0".equals(tag)) {
            return new BottomSheetConfirmationAppUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheetconfirmation_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPAYMENT: {
          if ("layout/bottomsheet_payment_0".equals(tag)) {
            return new BottomsheetPaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPAYMENTCURRENCY: {
          if ("layout/bottomsheet_payment_currency_0".equals(tag)) {
            return new BottomsheetPaymentCurrencyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_payment_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPAYMENTMETHOD: {
          if ("layout/bottomsheet_paymentmethod_0".equals(tag)) {
            return new BottomsheetPaymentmethodBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_paymentmethod is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMACHINE: {
          if ("layout/fragment_machine_0".equals(tag)) {
            return new FragmentMachineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_machine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTRIMMING: {
          if ("layout/fragment_strimming_0".equals(tag)) {
            return new FragmentStrimmingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_strimming is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOINPLANS: {
          if ("layout/item_coinplans_0".equals(tag)) {
            return new ItemCoinplansBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_coinplans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOT: {
          if ("layout/item_dot_0".equals(tag)) {
            return new ItemDotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJI: {
          if ("layout/item_emoji_0".equals(tag)) {
            return new ItemEmojiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJIHORIZONTOL: {
          if ("layout/item_emoji_horizontol_0".equals(tag)) {
            return new ItemEmojiHorizontolBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji_horizontol is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJITOAST: {
          if ("layout/item_emoji_toast_0".equals(tag)) {
            return new ItemEmojiToastBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emoji_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOJIVIEWPAGER: {
          if ("layout/item_emojiviewpager_0".equals(tag)) {
            return new ItemEmojiviewpagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_emojiviewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTIMAGE: {
          if ("layout/item_product_image_0".equals(tag)) {
            return new ItemProductImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_product_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTREAM: {
          if ("layout/item_stream_0".equals(tag)) {
            return new ItemStreamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_stream is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGIFTSHEET: {
          if ("layout/layout_giftsheet_0".equals(tag)) {
            return new LayoutGiftsheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_giftsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLODER: {
          if ("layout/layout_loder_0".equals(tag)) {
            return new LayoutLoderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_loder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLODER2: {
          if ("layout/layout_loder_2_0".equals(tag)) {
            return new LayoutLoder2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_loder_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPAGEPOLICY: {
          if ("layout/popup_age_policy_0".equals(tag)) {
            return new PopupAgePolicyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_age_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCALLREJECT: {
          if ("layout/popup_callreject_0".equals(tag)) {
            return new PopupCallrejectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_callreject is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOBALANCE: {
          if ("layout/popup_nobalance_0".equals(tag)) {
            return new PopupNobalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_nobalance is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPERMISSION: {
          if ("layout/popup_permission_0".equals(tag)) {
            return new PopupPermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPOLICY: {
          if ("layout/popup_policy_0".equals(tag)) {
            return new PopupPolicyBinding(bindingComponent, view);
          }
          // This is the last case. Both the local id and the tag literal here must stay in step
          // with LAYOUT_POPUPPOLICY and with the "layout/popup_policy_0" entry in LayoutTagKeys.
          throw new IllegalArgumentException("The tag for popup_policy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP. Every known local
    // id either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Overload that takes several root views for one layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload, and again 0 means an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only when the layout id is known. A null tag there
      // throws, just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a tag string to its R.layout id and returns
   * 0 when nothing matches. For example, "layout/popup_policy_0" gives R.layout.popup_policy,
   * while "layout/popup_policy_1" or an empty string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without consulting the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagKeys.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so the ternary turns a miss into
    // 0 before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because this is a static nested class, its map is filled the first time sKeys is accessed
   * rather than when the outer class loads. Its keys must be the same strings that the cases in
   * getDataBinder compare against.
   */
  private static class LayoutTagKeys {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 36 becomes a 64-slot
     * table with a resize threshold of 48, so all 36 entries fit without the table growing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every tag ends in "_0", and getDataBinder accepts only that suffix. A key edited here has
      // to be edited in its switch case as well, or getLayoutId and getDataBinder will disagree
      // about the same view.
      sKeys.put("layout/activity_call_0", R.layout.activity_call);
      sKeys.put("layout/activity_call_screen_0", R.layout.activity_call_screen);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_match_done_0", R.layout.activity_match_done);
      sKeys.put("layout/activity_plan_list_0", R.layout.activity_plan_list);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/bottom_sheetconfirmation_0", R.layout.bottom_sheetconfirmation);
      sKeys.put("layout/bottom_sheetconfirmation_2_0", R.layout.bottom_sheetconfirmation_2);
      sKeys.put("layout/bottom_sheetconfirmation_app_update_0", R.layout.bottom_sheetconfirmation_app_update);
      sKeys.put("layout/bottomsheet_payment_0", R.layout.bottomsheet_payment);
      sKeys.put("layout/bottomsheet_payment_currency_0", R.layout.bottomsheet_payment_currency);
      sKeys.put("layout/bottomsheet_paymentmethod_0", R.layout.bottomsheet_paymentmethod);
      sKeys.put("layout/fragment_machine_0", R.layout.fragment_machine);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_strimming_0", R.layout.fragment_strimming);
      sKeys.put("layout/item_coinplans_0", R.layout.item_coinplans);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_dot_0", R.layout.item_dot);
      sKeys.put("layout/item_emoji_0", R.layout.item_emoji);
      sKeys.put("layout/item_emoji_horizontol_0", R.layout.item_emoji_horizontol);
      sKeys.put("layout/item_emoji_toast_0", R.layout.item_emoji_toast);
      sKeys.put("layout/item_emojiviewpager_0", R.layout.item_emojiviewpager);
      sKeys.put("layout/item_product_image_0", R.layout.item_product_image);
      sKeys.put("layout/item_stream_0", R.layout.item_stream);
      sKeys.put("layout/layout_giftsheet_0", R.layout.layout_giftsheet);
      sKeys.put("layout/layout_loder_0", R.layout.layout_loder);
      sKeys.put("layout/layout_loder_2_0", R.layout.layout_loder_2);
      sKeys.put("layout/popup_age_policy_0", R.layout.popup_age_policy);
      sKeys.put("layout/popup_callreject_0", R.layout.popup_callreject);
      sKeys.put("layout/popup_nobalance_0", R.layout.popup_nobalance);
      sKeys.put("layout/popup_permission_0", R.layout.popup_permission);
      sKeys.put("layout/popup_policy_0", R.layout.popup_policy);
    }
  }

  /**
   * Maps binding variable ids to their names for convertBrIdToString. It is also a static nested
   * class, so its table is filled on first use.
   */
  private static class BrIdKeys {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is mapped to "_all", and it is the only id this mapper can name. Any other id passed
      // to convertBrIdToString gets null.
      sKeys.put(0, "_all");
    }
  }
}
