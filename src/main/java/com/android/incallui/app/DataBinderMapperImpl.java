/*
 * Maps this module's layouts to their binding classes in two steps. The static table turns an
 * R.layout id into a small local number, and getDataBinder switches on that number, checks the
 * root view's tag and builds the matching binding. getLayoutId runs the other way, from a tag
 * string back to an R.layout id, and convertBrIdToString names variable ids by their position in a
 * fixed list. Layouts this class does not know are left to the base-adapters mapper from
 * collectDependencies. Each nested lookup is filled in its own static block, which Java runs only
 * when that class is first used.
 */
package com.android.incallui.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.incallui.R;
import com.android.incallui.databinding.FragmentActionButtonBindingImpl;
import com.android.incallui.databinding.CallCardInfoBindingImpl;
import com.android.incallui.databinding.CallCardNoticeTextViewBindingImpl;
import com.android.incallui.databinding.CallCardSecondaryInfoLayoutBindingImpl;
import com.android.incallui.databinding.IncallCallCardLayoutBindingImpl;
import com.android.incallui.databinding.IncallFlingUpAnswerMethodBindingImpl;
import com.android.incallui.databinding.IncallRideModeAnswerMethodBindingImpl;
import com.android.incallui.databinding.IncallStaticAnswerMethodBindingImpl;
import com.android.incallui.databinding.ItemAudioModeDialogBindingImpl;
import com.android.incallui.databinding.ItemDialpadButtonBindingImpl;
import com.android.incallui.databinding.OplusCallButtonFragmentBindingImpl;
import com.android.incallui.databinding.OplusDialpadFragmentBindingImpl;
import com.android.incallui.databinding.OplusIncallScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The in-call module's binding mapper: which binding class binds each of its layouts, found by
 * the root view's "layout/<name>_0" tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers run from 1 to 24 and only have to be distinct and positive. The switch matches
     * them by value, so their order here does not matter, Java rejects two cases with the same
     * value, and zero stays unused because zero is the table's miss value.
     */
    private static final int LAYOUT_INCALLFLINGUPANSWERMETHOD = 1;
    /**
     * 13 to 16 belong to the call card and valme video layouts and are listed from high to low;
     * only the value each constant carries counts, not its place in this list.
     */
    private static final int LAYOUT_VALMEBEXVIDEOANIMLAYOUT = 16;
    private static final int LAYOUT_FRAGMENTFOLDSCREENCALLCARDSECONDARY = 15;
    private static final int LAYOUT_FRAGMENTFOLDSCREENCALLCARD = 14;
    private static final int LAYOUT_INCALLCALLCARDLAYOUT = 13;
    private static final int LAYOUT_CALLCARDSECONDARYINFOLAYOUT = 12;
    private static final int LAYOUT_CALLCARDNOTICETEXTVIEW = 11;
    private static final int LAYOUT_CALLCARDINFO = 10;
    private static final int LAYOUT_FRAGMENTACTIONBUTTON = 9;
    private static final int LAYOUT_INCALLRIDEMODEANSWERMETHOD = 2;
    private static final int LAYOUT_INCALLSTATICANSWERMETHOD = 3;
    private static final int LAYOUT_ITEMAUDIOMODEDIALOG = 4;
    private static final int LAYOUT_ITEMDIALPADBUTTON = 5;
    private static final int LAYOUT_OPLUSCALLBUTTONFRAGMENT = 6;
    private static final int LAYOUT_OPLUSDIALPADFRAGMENT = 7;
    private static final int LAYOUT_OPLUSINCALLSCREEN = 8;
    /**
     * 22 to 24 come after the floating views' 17 to 21 in numbering even though they are listed
     * above them. A new layout would take 25 and needs a put in the static block, a switch case
     * and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_FRAGMENTFOLDSCREENCALLBUTTON = 22;
    private static final int LAYOUT_VALMEBEXANSWERBUTTONLAYOUT = 23;
    private static final int LAYOUT_VALMEBEXCALLBUTTONLAYOUT = 24;
    /**
     * The five floating views take 17 to 21 and are bound by classes from this module's own
     * binding package.
     */
    private static final int LAYOUT_OPLUSINCALLFLOATINGVIEW = 17;
    private static final int LAYOUT_OPLUSINCALLFLOATINGDEFAULTVIEW = 18;
    private static final int LAYOUT_OPLUSINCALLFLOATINGDRIVERMODEVIEW = 19;
    private static final int LAYOUT_OPLUSINCALLFLOATINGNAVILANDSCAPEVIEW = 20;
    private static final int LAYOUT_OPLUSINCALLFLOATINGNAVIPORTRAITVIEW = 21;

    /**
     * Keyed by R.layout id and valued by local number; the number passed is only a starting
     * capacity, and the array grows as puts arrive.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

    static {
        // Each layout put here must also appear, under the same name, in the switch and in
        // InnerLayoutIdLookup. A layout left out of this table makes getDataBinder return null for
        // it rather than fail.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_action_button, LAYOUT_FRAGMENTACTIONBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_card_info, LAYOUT_CALLCARDINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_card_notice_text_view, LAYOUT_CALLCARDNOTICETEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_card_secondary_info_layout, LAYOUT_CALLCARDSECONDARYINFOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incall_call_card_layout, LAYOUT_INCALLCALLCARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fold_screen_call_card, LAYOUT_FRAGMENTFOLDSCREENCALLCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fold_screen_call_card_secondary, LAYOUT_FRAGMENTFOLDSCREENCALLCARDSECONDARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valme_bex_video_anim_layout, LAYOUT_VALMEBEXVIDEOANIMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incall_fling_up_answer_method, LAYOUT_INCALLFLINGUPANSWERMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incall_ride_mode_answer_method, LAYOUT_INCALLRIDEMODEANSWERMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incall_static_answer_method, LAYOUT_INCALLSTATICANSWERMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_mode_dialog, LAYOUT_ITEMAUDIOMODEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialpad_button, LAYOUT_ITEMDIALPADBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_call_button_fragment, LAYOUT_OPLUSCALLBUTTONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_dialpad_fragment, LAYOUT_OPLUSDIALPADFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_screen, LAYOUT_OPLUSINCALLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fold_screen_call_button, LAYOUT_FRAGMENTFOLDSCREENCALLBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valme_bex_answer_button_layout, LAYOUT_VALMEBEXANSWERBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.valme_bex_call_button_layout, LAYOUT_VALMEBEXCALLBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_floating_view, LAYOUT_OPLUSINCALLFLOATINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_floating_default_view, LAYOUT_OPLUSINCALLFLOATINGDEFAULTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_floating_driver_mode_view, LAYOUT_OPLUSINCALLFLOATINGDRIVERMODEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_floating_navi_landscape_view, LAYOUT_OPLUSINCALLFLOATINGNAVILANDSCAPEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oplus_incall_floating_navi_portrait_view, LAYOUT_OPLUSINCALLFLOATINGNAVIPORTRAITVIEW);
    }

    /**
     * Receives the root view and the R.layout id it was inflated from. It returns null for layouts
     * outside this table and throws for a known layout whose root tag is missing or does not
     * match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an id that was never put, so any layout outside this
        // table, including those the base-adapters mapper handles, ends here with null. For
        // example, R.layout.item_dialpad_button gives 5 and goes on to the
        // LAYOUT_ITEMDIALPADBUTTON case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the id is known to belong here, so unknown layouts never need
        // a tag. A known layout whose root has no tag fails loudly instead of being bound blind.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag with its own layout's "layout/<name>_0" string and throws
        // when they differ, so a view from some other layout that arrives under this id is refused
        // rather than bound with the wrong class.
        switch (localizedLayoutId) {
            case LAYOUT_FRAGMENTACTIONBUTTON:
                // The constant string is on the left of equals, so a tag that is not a string
                // compares false and reaches the throw instead of causing a cast error.
                if ("layout/fragment_action_button_0".equals(tag)) {
                    return new FragmentActionButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_action_button is invalid. Received: " + tag);
            case LAYOUT_CALLCARDINFO:
                if ("layout/call_card_info_0".equals(tag)) {
                    return new CallCardInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for call_card_info is invalid. Received: " + tag);
            case LAYOUT_CALLCARDNOTICETEXTVIEW:
                if ("layout/call_card_notice_text_view_0".equals(tag)) {
                    return new CallCardNoticeTextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for call_card_notice_text_view is invalid. Received: " + tag);
            case LAYOUT_CALLCARDSECONDARYINFOLAYOUT:
                if ("layout/call_card_secondary_info_layout_0".equals(tag)) {
                    return new CallCardSecondaryInfoLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for call_card_secondary_info_layout is invalid. Received: " + tag);
            case LAYOUT_INCALLCALLCARDLAYOUT:
                if ("layout/incall_call_card_layout_0".equals(tag)) {
                    return new IncallCallCardLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incall_call_card_layout is invalid. Received: " + tag);
            // The fold-screen call card layouts are bound by classes from the valmebex binding
            // package, whose names differ from the layout names. The full class name is written
            // out because that package is not imported.
            case LAYOUT_FRAGMENTFOLDSCREENCALLCARD:
                if ("layout/fragment_fold_screen_call_card_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.FragmentValmeBexCallCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fold_screen_call_card is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTFOLDSCREENCALLCARDSECONDARY:
                if ("layout/fragment_fold_screen_call_card_secondary_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.FragmentValmeBexCallCardSecondaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fold_screen_call_card_secondary is invalid. Received: " + tag);
            // Bound from the valmebex package like the two fold-screen cases above; the tag still
            // carries the layout's own name.
            case LAYOUT_VALMEBEXVIDEOANIMLAYOUT:
                if ("layout/valme_bex_video_anim_layout_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.ValmeBexVideoAnimLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for valme_bex_video_anim_layout is invalid. Received: " + tag);
            // Local number 1, the lowest in use; the answer-method layouts take 1 to 3 and bind to
            // imported classes from this module's package.
            case LAYOUT_INCALLFLINGUPANSWERMETHOD:
                if ("layout/incall_fling_up_answer_method_0".equals(tag)) {
                    return new IncallFlingUpAnswerMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incall_fling_up_answer_method is invalid. Received: " + tag);
            case LAYOUT_INCALLRIDEMODEANSWERMETHOD:
                if ("layout/incall_ride_mode_answer_method_0".equals(tag)) {
                    return new IncallRideModeAnswerMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incall_ride_mode_answer_method is invalid. Received: " + tag);
            case LAYOUT_INCALLSTATICANSWERMETHOD:
                if ("layout/incall_static_answer_method_0".equals(tag)) {
                    return new IncallStaticAnswerMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for incall_static_answer_method is invalid. Received: " + tag);
            case LAYOUT_ITEMAUDIOMODEDIALOG:
                if ("layout/item_audio_mode_dialog_0".equals(tag)) {
                    return new ItemAudioModeDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_audio_mode_dialog is invalid. Received: " + tag);
            case LAYOUT_ITEMDIALPADBUTTON:
                if ("layout/item_dialpad_button_0".equals(tag)) {
                    return new ItemDialpadButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dialpad_button is invalid. Received: " + tag);
            case LAYOUT_OPLUSCALLBUTTONFRAGMENT:
                if ("layout/oplus_call_button_fragment_0".equals(tag)) {
                    return new OplusCallButtonFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_call_button_fragment is invalid. Received: " + tag);
            case LAYOUT_OPLUSDIALPADFRAGMENT:
                if ("layout/oplus_dialpad_fragment_0".equals(tag)) {
                    return new OplusDialpadFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_dialpad_fragment is invalid. Received: " + tag);
            case LAYOUT_OPLUSINCALLSCREEN:
                if ("layout/oplus_incall_screen_0".equals(tag)) {
                    return new OplusIncallScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_screen is invalid. Received: " + tag);
            // Another fold-screen layout bound by a valmebex class, as with the call card cases;
            // 22 to 24 all build classes from that package.
            case LAYOUT_FRAGMENTFOLDSCREENCALLBUTTON:
                if ("layout/fragment_fold_screen_call_button_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.FragmentValmeBexCallButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fold_screen_call_button is invalid. Received: " + tag);
            case LAYOUT_VALMEBEXANSWERBUTTONLAYOUT:
                if ("layout/valme_bex_answer_button_layout_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.ValmeBexAnswerButtonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for valme_bex_answer_button_layout is invalid. Received: " + tag);
            case LAYOUT_VALMEBEXCALLBUTTONLAYOUT:
                if ("layout/valme_bex_call_button_layout_0".equals(tag)) {
                    return new com.android.incallui.valmebex.databinding.ValmeBexCallButtonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for valme_bex_call_button_layout is invalid. Received: " + tag);
            // The floating views' classes are in this module's binding package but are not in the
            // import list, so they are named in full.
            case LAYOUT_OPLUSINCALLFLOATINGVIEW:
                if ("layout/oplus_incall_floating_view_0".equals(tag)) {
                    return new com.android.incallui.databinding.OplusIncallFloatingViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_floating_view is invalid. Received: " + tag);
            case LAYOUT_OPLUSINCALLFLOATINGDEFAULTVIEW:
                if ("layout/oplus_incall_floating_default_view_0".equals(tag)) {
                    return new com.android.incallui.databinding.OplusIncallFloatingDefaultViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_floating_default_view is invalid. Received: " + tag);
            case LAYOUT_OPLUSINCALLFLOATINGDRIVERMODEVIEW:
                if ("layout/oplus_incall_floating_driver_mode_view_0".equals(tag)) {
                    return new com.android.incallui.databinding.OplusIncallFloatingDriverModeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_floating_driver_mode_view is invalid. Received: " + tag);
            case LAYOUT_OPLUSINCALLFLOATINGNAVILANDSCAPEVIEW:
                if ("layout/oplus_incall_floating_navi_landscape_view_0".equals(tag)) {
                    return new com.android.incallui.databinding.OplusIncallFloatingNaviLandscapeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_floating_navi_landscape_view is invalid. Received: " + tag);
            case LAYOUT_OPLUSINCALLFLOATINGNAVIPORTRAITVIEW:
                if ("layout/oplus_incall_floating_navi_portrait_view_0".equals(tag)) {
                    return new com.android.incallui.databinding.OplusIncallFloatingNaviPortraitViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for oplus_incall_floating_navi_portrait_view is invalid. Received: " + tag);
            // Only a local number that has no case would land here, and it gets null just like an
            // unknown layout.
            default:
                return null;
        }
    }

    /**
     * The several-root-views form always answers null, so a layout listed here can be bound by
     * this mapper only through its single root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0, the same answer an unknown tag gets.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/oplus_incall_screen_0" returns R.layout.oplus_incall_screen, while
        // a tag without the _0 suffix or from another module misses the map and gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The id is a position in InnerBrLookup's list, so 5 gives "dialpadButtonInfo" and 0 gives
        // "_all". Any id outside 0 to 24 gets null from SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The only dependency is the base-adapters mapper, returned so that layouts and ids this
        // class does not know can be looked up there.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Ids and names come from one array, so the array order is the numbering. Inserting a name
     * shifts the id of every name after it.
     */
    private static class InnerBrLookup {
        /**
         * Holds 25 entries, with ids 0 to 24.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(25);

        static {
            String[] names = {"_all", "audioModeInfo", "commandViewModel", "commonViewModel",
                    "conversationEntry", "dialpadButtonInfo", "holder", "isFirstItem", "isLastItem",
                    "itemClickHandler", "mBackgroundViewModel", "mCallButtonViewModel",
                    "mCallCardViewModel", "mCommandModel", "mDialpadViewModel",
                    "mFlingUpAnswerMethodModel", "mGlobeCommandModel", "mOplusInCallViewModel",
                    "mRideModeAnswerMethodModel", "mStaticAnswerMethodModel", "mViewModel", "message",
                    "position", "timeFormatHelper", "viewModel"};
            // Index i becomes key i; for example, names[10], "mBackgroundViewModel", is id 10 and
            // names[24], "viewModel", is id 24.
            for (int i = 0; i < names.length; i++) {
                sKeys.put(i, names[i]);
            }
        }
    }

    /**
     * The reverse of getDataBinder's tag checks: each key is the exact tag string a switch case
     * compares against, so a tag changed in one place must be changed in the other.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are unique tag strings, one per layout; a second put under an existing key would
         * replace the earlier id, as HashMap does.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(21);

        static {
            // Every tag ends in _0, the only form the switch accepts for a root view.
            sKeys.put("layout/fragment_action_button_0", R.layout.fragment_action_button);
            sKeys.put("layout/call_card_info_0", R.layout.call_card_info);
            sKeys.put("layout/call_card_notice_text_view_0", R.layout.call_card_notice_text_view);
            sKeys.put("layout/call_card_secondary_info_layout_0", R.layout.call_card_secondary_info_layout);
            sKeys.put("layout/incall_call_card_layout_0", R.layout.incall_call_card_layout);
            // The fold-screen and valme tags map to their own R.layout ids here, even though
            // getDataBinder builds valmebex package classes for them.
            sKeys.put("layout/fragment_fold_screen_call_card_0", R.layout.fragment_fold_screen_call_card);
            sKeys.put("layout/fragment_fold_screen_call_card_secondary_0", R.layout.fragment_fold_screen_call_card_secondary);
            sKeys.put("layout/valme_bex_video_anim_layout_0", R.layout.valme_bex_video_anim_layout);
            sKeys.put("layout/incall_fling_up_answer_method_0", R.layout.incall_fling_up_answer_method);
            sKeys.put("layout/incall_ride_mode_answer_method_0", R.layout.incall_ride_mode_answer_method);
            sKeys.put("layout/incall_static_answer_method_0", R.layout.incall_static_answer_method);
            sKeys.put("layout/item_audio_mode_dialog_0", R.layout.item_audio_mode_dialog);
            sKeys.put("layout/item_dialpad_button_0", R.layout.item_dialpad_button);
            sKeys.put("layout/oplus_call_button_fragment_0", R.layout.oplus_call_button_fragment);
            sKeys.put("layout/oplus_dialpad_fragment_0", R.layout.oplus_dialpad_fragment);
            sKeys.put("layout/oplus_incall_screen_0", R.layout.oplus_incall_screen);
            sKeys.put("layout/fragment_fold_screen_call_button_0", R.layout.fragment_fold_screen_call_button);
            sKeys.put("layout/valme_bex_answer_button_layout_0", R.layout.valme_bex_answer_button_layout);
            sKeys.put("layout/valme_bex_call_button_layout_0", R.layout.valme_bex_call_button_layout);
            // The five floating view tags close the map, which then holds all 24 layouts of the
            // table above.
            sKeys.put("layout/oplus_incall_floating_view_0", R.layout.oplus_incall_floating_view);
            sKeys.put("layout/oplus_incall_floating_default_view_0", R.layout.oplus_incall_floating_default_view);
            sKeys.put("layout/oplus_incall_floating_driver_mode_view_0", R.layout.oplus_incall_floating_driver_mode_view);
            sKeys.put("layout/oplus_incall_floating_navi_landscape_view_0", R.layout.oplus_incall_floating_navi_landscape_view);
            sKeys.put("layout/oplus_incall_floating_navi_portrait_view_0", R.layout.oplus_incall_floating_navi_portrait_view);
        }
    }
}
