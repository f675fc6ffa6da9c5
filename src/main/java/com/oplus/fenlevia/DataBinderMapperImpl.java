/*
 * Maps the message module's layouts to their generated binding classes for the data-binding
 * library. layoutIds turns each of nine layout resource ids into a case number 1 to 9;
 * getDataBinder uses that number to pick a binding class after checking the root view's tag, while
 * getLayoutId runs the reverse lookup from tag string to resource id through BeaconLayoutIdMap.
 * convertBrIdToString names binding variable ids 0 to 5, and collectDependencies lists the other
 * module mappers so their layouts can be resolved too.
 */
package com.oplus.fenlevia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.message.binding.CallItemBinding;
import app.message.binding.ConversationItemBinding;
import app.message.binding.ImageItemBindingImpl;
import app.message.binding.SendingItemBindingImpl;
import app.message.binding.TextItemBindingImpl;
import app.message.binding.TextMessageItemBinding;
import app.message.binding.ToolbarTipsBinding;
import app.message.binding.VoiceItemBindingImpl;
import app.message.binding.VoiceMessageItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final class BeaconBrIdNames {
        /**
         * Keys are binding variable ids 0 to 5 and values their names; ids outside that range look
         * up null.
         */
        public static final SparseArray<String> namesById = new SparseArray<>(6);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "conversationEntry");
            namesById.put(2, "itemClickHandler");
            namesById.put(3, "message");
            namesById.put(4, "position");
            namesById.put(5, "timeFormatHelper");
        }
    }

    public static final class BeaconLayoutIdMap {
        /**
         * Keys are the tags the layouts carry on their root view, the layout name with a "layout/"
         * prefix and a "_0" suffix; values are the matching resource ids.
         */
        public static final HashMap<String, Integer> idsByName = new HashMap<>(9);

        static {
            idsByName.put("layout/activity_title_toolbar_layout_0", R.layout.activity_title_toolbar_layout);
            idsByName.put("layout/conversations_list_item_layout_0", R.layout.conversations_list_item_layout);
            idsByName.put("layout/message_call_item_layout_0", R.layout.message_call_item_layout);
            idsByName.put("layout/message_receive_picture_item_layout_0", R.layout.message_receive_picture_item_layout);
            idsByName.put("layout/message_receive_text_item_layout_0", R.layout.message_receive_text_item_layout);
            idsByName.put("layout/message_receive_voice_item_layout_0", R.layout.message_receive_voice_item_layout);
            idsByName.put("layout/message_send_picture_item_layout_0", R.layout.message_send_picture_item_layout);
            idsByName.put("layout/message_send_text_item_layout_0", R.layout.message_send_text_item_layout);
            idsByName.put("layout/message_send_voice_item_layout_0", R.layout.message_send_voice_item_layout);
        }
    }

    /**
     * Case numbers start at 1 because SparseIntArray.get returns 0 for missing keys, and
     * getDataBinder treats 0 as not a layout of this module.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(R.layout.activity_title_toolbar_layout, 1);
        layoutIds.put(R.layout.conversations_list_item_layout, 2);
        layoutIds.put(R.layout.message_call_item_layout, 3);
        layoutIds.put(R.layout.message_receive_picture_item_layout, 4);
        layoutIds.put(R.layout.message_receive_text_item_layout, 5);
        layoutIds.put(R.layout.message_receive_voice_item_layout, 6);
        layoutIds.put(R.layout.message_send_picture_item_layout, 7);
        layoutIds.put(R.layout.message_send_text_item_layout, 8);
        layoutIds.put(R.layout.message_send_voice_item_layout, 9);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.message_send_text_item_layout looks up 8, the tag must then equal
        // "layout/message_send_text_item_layout_0", and a TextMessageItemBinding is returned; an
        // id not in the table looks up 0 and the method returns null without touching the view.
        int tmpNum = layoutIds.get(layoutId);
        if(tmpNum > 0) {
            final java.lang.Object tag = view.getTag();
            // A known layout whose root view has no tag is an error rather than a miss.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // Each case pairs one layout with one binding class, and the class name need not
            // follow the layout name: case 4, the receive picture layout, yields
            // ImageItemBindingImpl.
            switch(tmpNum) {
                case  1: {
                    // A tag from another layout or variant fails the equals check and falls
                    // through to the IllegalArgumentException, which reports the tag received.
                    if ("layout/activity_title_toolbar_layout_0".equals(tag)) {
                        return new ToolbarTipsBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for activity_title_toolbar_layout is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/conversations_list_item_layout_0".equals(tag)) {
                        return new ConversationItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for conversations_list_item_layout is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/message_call_item_layout_0".equals(tag)) {
                        return new CallItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_call_item_layout is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/message_receive_picture_item_layout_0".equals(tag)) {
                        return new ImageItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_receive_picture_item_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/message_receive_text_item_layout_0".equals(tag)) {
                        return new TextItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_receive_text_item_layout is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/message_receive_voice_item_layout_0".equals(tag)) {
                        return new VoiceItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_receive_voice_item_layout is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/message_send_picture_item_layout_0".equals(tag)) {
                        return new SendingItemBindingImpl(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_send_picture_item_layout is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/message_send_text_item_layout_0".equals(tag)) {
                        return new TextMessageItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_send_text_item_layout is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/message_send_voice_item_layout_0".equals(tag)) {
                        return new VoiceMessageItemBinding(component, view);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for message_send_voice_item_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids absent from layoutIds, since every case 1 to 9 either returns or
        // throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of this module's layouts has a multi-view root, so the switch below has no cases
        // and every call ends in null; a known id with an untagged first view still throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int tmpNum = layoutIds.get(layoutId);
        if(tmpNum > 0) {
            final java.lang.Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(tmpNum) {
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags map to 0, matching the not-found convention of layoutIds.
        Integer tmpInt = BeaconLayoutIdMap.idsByName.get(tag);
        return tmpInt != null ? tmpInt : 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Returns null for ids other than 0 to 5.
        String tmpStr = BeaconBrIdNames.namesById.get(id);
        return tmpStr;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The audio mapper shown here contributes no layouts, only its "_all" name.
        result.add(new com.oplus.audio.DataBinderMapperImpl());
        result.add(new com.support.card.DataBinderMapperImpl());
        result.add(new com.support.emptyview.DataBinderMapperImpl());
        return result;
    }
}
