// Stand-in for the vendor UI kit's "recommended" preference: a row listing entries, each a text that runs its listener
// when tapped.
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class COUIRecommendedPreference extends Preference {
    private List<RecommendedEntity> entities = new ArrayList<>();

    public COUIRecommendedPreference(Context context) {
        super(context);
    }

    public COUIRecommendedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<RecommendedEntity> data) {
        entities = data == null ? new ArrayList<>() : data;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (!(holder.itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) holder.itemView;
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (RecommendedEntity entity : entities) {
            TextView text = new TextView(getContext());
            text.setText(entity.title);
            text.setOnClickListener(view -> {
                if (entity.listener != null) {
                    entity.listener.onRecommendedClick(view);
                }
            });
            list.addView(text);
        }
        group.removeAllViews();
        group.addView(list);
    }

    public interface OnRecommendedClickListener {
        void onRecommendedClick(View view);
    }

    public static class RecommendedEntity {
        final String title;
        final OnRecommendedClickListener listener;

        public RecommendedEntity(String title, OnRecommendedClickListener listener) {
            this.title = title;
            this.listener = listener;
        }
    }
}
