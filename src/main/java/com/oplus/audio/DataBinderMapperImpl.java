/*
 * Data-binding mapper for the audio module that declares no layouts of its own: the layout tables
 * are empty, so both getDataBinder overloads return null for every layout id, and getLayoutId
 * returns 0 for every tag. Only binding id 0, named "_all", is known, and lookups for other ids
 * return null. Its one dependency is the base adapters mapper from the data-binding library.
 */
package com.oplus.audio;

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

    public static final class AudioBrIdNames {
        public static final SparseArray<String> namesById = new SparseArray<>(1);

        static {
            namesById.put(0, "_all");
        }
    }

    public static final class AudioLayoutIdMap {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(0);
    }

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, and with an empty table every id is
        // absent, so the tag check and empty switch below are never reached.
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
        // A null or empty array returns null before views[0] is read.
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
        Integer tmpInt = AudioLayoutIdMap.idsByName.get(tag);
        return tmpInt != null ? tmpInt : 0;
    }

    @Override
    public final String convertBrIdToString(int id) {
        String tmpStr = AudioBrIdNames.namesById.get(id);
        return tmpStr;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
