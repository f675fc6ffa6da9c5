/*
 * Top-level data-binding mapper for the application module, holding only binding variable names:
 * its layout tables are empty, so getDataBinder returns null and getLayoutId returns 0 for every
 * input. convertBrIdToString names ids 0 to 24 from AppBrIdNames and returns null otherwise.
 * Layout lookups are served by the mappers listed in collectDependencies.
 */
package com.oplus.fenlevia.app;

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

    public static final class AppBrIdNames {
        /**
         * Holds more names than the fenlevia module's table, and the same name can have a
         * different id here: conversationEntry is 4 here but 1 in the fenlevia mapper, and message
         * is 21 here but 3 there.
         */
        public static final SparseArray<String> namesById = new SparseArray<String>(25);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "audioModeInfo");
            namesById.put(2, "commandViewModel");
            namesById.put(3, "commonViewModel");
            namesById.put(4, "conversationEntry");
            namesById.put(5, "dialpadButtonInfo");
            namesById.put(6, "holder");
            namesById.put(7, "isFirstItem");
            namesById.put(8, "isLastItem");
            namesById.put(9, "itemClickHandler");
            namesById.put(10, "mBackgroundViewModel");
            namesById.put(11, "mCallButtonViewModel");
            namesById.put(12, "mCallCardViewModel");
            namesById.put(13, "mCommandModel");
            namesById.put(14, "mDialpadViewModel");
            namesById.put(15, "mFlingUpAnswerMethodModel");
            namesById.put(16, "mGlobeCommandModel");
            namesById.put(17, "mOplusInCallViewModel");
            namesById.put(18, "mRideModeAnswerMethodModel");
            namesById.put(19, "mStaticAnswerMethodModel");
            namesById.put(20, "mViewModel");
            namesById.put(21, "message");
            namesById.put(22, "position");
            namesById.put(23, "timeFormatHelper");
            namesById.put(24, "viewModel");
        }
    }

    public static final class AppLayoutIdMap {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    /**
     * Empty, so layoutIds.get returns 0 for every id and neither getDataBinder overload gets past
     * its first check.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int tmpNum = layoutIds.get(layoutId);
        if(tmpNum > 0) {
            final java.lang.Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(tmpNum) {
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup.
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
        // With the empty map every non-null tag also yields 0.
        Integer tmpInt = AppLayoutIdMap.idsByName.get(tag);
        return tmpInt != null ? tmpInt : 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Example: id 24 yields "viewModel"; id 25 or a negative id yields null.
        String tmpStr = AppBrIdNames.namesById.get(id);
        return tmpStr;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // This mapper pulls in the incallui and fenlevia mappers, and fenlevia in turn pulls
        // in audio and the others, so one entry point reaches every module.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // The base adapters mapper is also listed by the fenlevia and audio mappers reached from
        // here, so a new instance of it appears more than once in the chain.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.android.incallui.app.DataBinderMapperImpl());
        result.add(new com.oplus.fenlevia.DataBinderMapperImpl());
        return result;
    }
}
