// Stand-in for the vendor UI kit's popup list: a PopupWindow holding a ListView of PopupListItems, shown below its anchor
// or at a point.
package com.coui.appcompat.poplist;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class COUIPopupListWindow extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private List<PopupListItem> itemList = new ArrayList<>();
    private final int[] offset = new int[4];
    private boolean alwaysBelowAnchor;
    private boolean useBackgroundBlur;

    public COUIPopupListWindow(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
    }

    public List<PopupListItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<PopupListItem> items) {
        itemList = items;
        listView.setAdapter(new ArrayAdapter<PopupListItem>(context,
                android.R.layout.simple_list_item_checked, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                PopupListItem item = getItem(position);
                view.setText(item.getTitle());
                view.setChecked(item.isChecked());
                view.setEnabled(item.isEnable());
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return getItem(position).isEnable();
            }
        });
    }

    public void setDismissTouchOutside(boolean dismiss) {
        setOutsideTouchable(dismiss);
    }

    public void setUseBackgroundBlur(boolean useBlur) {
        useBackgroundBlur = useBlur;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOffset(int left, int top, int right, int bottom) {
        offset[0] = left;
        offset[1] = top;
        offset[2] = right;
        offset[3] = bottom;
    }

    public void setAlwaysBelowAnchor(boolean below) {
        alwaysBelowAnchor = below;
    }

    public void show(View anchor) {
        if (alwaysBelowAnchor) {
            showAsDropDown(anchor, offset[0] - offset[2], offset[1] - offset[3]);
        } else {
            showAsDropDown(anchor, offset[0] - offset[2], offset[1] - offset[3], Gravity.END);
        }
    }

    public void show(View anchor, int x, int y) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0] + x, location[1] + y);
    }
}
