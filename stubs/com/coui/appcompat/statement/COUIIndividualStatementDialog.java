// Stand-in for the vendor UI kit's statement sheet: a bottom sheet holding two statement texts in a
// scroll view of limited height, a divider, a description and a footer, with the paddings and
// margins the app's layout code reads.
package com.coui.appcompat.statement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.coui.appcompat.panel.COUIBottomSheetDialog;

public class COUIIndividualStatementDialog extends COUIBottomSheetDialog {
    /** The top margin before one is picked. */
    public static final int DEFAULT_FLAG = 0;

    public final int paddingStart;
    public final int paddingEnd;
    public final int extraPadding;
    public final int defaultMarginTop;
    public SheetLayoutMode layoutMode = SheetLayoutMode.NORMAL;
    public final StatementViewHolder expandedViewHolder;

    public COUIIndividualStatementDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paddingStart = (int) (24 * density);
        paddingEnd = paddingStart;
        extraPadding = 0;
        defaultMarginTop = (int) (16 * density);
        expandedViewHolder = new ExpandedViewHolder(context);
        setContentView(expandedViewHolder.contentContainer);
    }

    // Stands for the kit's click handler of the sheet's close button: the sheet closes.
    public static void f(COUIIndividualStatementDialog dialog, View view) {
        dialog.dismiss();
    }

    public enum SheetLayoutMode {
        NORMAL, SPLIT_SCREEN
    }

    /** Sheet heights in dp below which a sheet counts as short, for small and large screens. */
    public static final class SheetDimens {
        public static final SheetDimens INSTANCE = new SheetDimens();

        public enum Values {
            SMALL_SCREEN_VALUE(600f), LARGE_SCREEN_VALUE(500f);

            private final float value;

            Values(float value) {
                this.value = value;
            }

            public float getValue() {
                return value;
            }
        }
    }

    public static class StatementViewHolder {
        public final LinearLayout contentContainer;
        public final StatementScrollView scrollView;
        public final TextView firstTextView;
        public final TextView secondTextView;
        public final View dividerView;
        public final TextView descriptionView;
        public final View footerView;

        public StatementViewHolder(Context context) {
            contentContainer = new LinearLayout(context);
            contentContainer.setOrientation(LinearLayout.VERTICAL);
            scrollView = new StatementScrollView(context);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            firstTextView = new TextView(context);
            secondTextView = new TextView(context);
            texts.addView(firstTextView);
            texts.addView(secondTextView);
            scrollView.addView(texts);
            dividerView = new View(context);
            descriptionView = new TextView(context);
            footerView = new LinearLayout(context);
            contentContainer.addView(scrollView);
            contentContainer.addView(dividerView, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            contentContainer.addView(descriptionView);
            contentContainer.addView(footerView);
        }
    }

    public static class ExpandedViewHolder extends StatementViewHolder {
        public ExpandedViewHolder(Context context) {
            super(context);
        }
    }

    /** A scroll view no taller than half the screen. */
    public static class StatementScrollView extends ScrollView {
        private final int maxHeight;

        public StatementScrollView(Context context) {
            super(context);
            maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
