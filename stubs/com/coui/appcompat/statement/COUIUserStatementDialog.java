// Stand-in for the vendor UI kit's user-statement sheet: a bottom sheet listing statement items,
// whose item clicks go to the item click listener with the item's position.
package com.coui.appcompat.statement;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.panel.COUIBottomSheetDialog;

public class COUIUserStatementDialog extends COUIBottomSheetDialog {
    public COUIUserStatementDialog(Context context) {
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ListItemViewHolder extends RecyclerView.ViewHolder {
        public ListItemViewHolder(View itemView) {
            super(itemView);
        }

        /** An item's click listener body: the click and the item's position go to the listener. */
        public static void a(OnItemClickListener listener, ListItemViewHolder holder, View view) {
            listener.onItemClick(view, holder.getBindingAdapterPosition());
        }
    }
}
