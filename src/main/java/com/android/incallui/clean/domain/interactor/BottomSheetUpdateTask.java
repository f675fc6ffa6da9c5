/*
 * Runs one of two deferred jobs picked by type. Type 0 calls UseCase2.run with arg1 and arg2 and
 * hands the result to the optional Function1 in arg3. Any other type treats target as a statement
 * view holder, arg1 as the sheet dialog, and arg2 and arg3 as the first and second texts. It
 * measures the sheet's bottom-sheet view and the description, decides whether to apply the texts
 * and show the scroll view and divider, and for an expanded holder outside split-screen mode sets
 * the content padding.
 */
package com.android.incallui.clean.domain.interactor;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.incallui.R;
import com.coui.appcompat.grid.COUIResponsiveUtils;

import com.coui.appcompat.statement.COUIIndividualStatementDialog;
import com.coui.appcompat.statement.COUIIndividualStatementDialog.ExpandedViewHolder;
import com.coui.appcompat.statement.COUIIndividualStatementDialog.SheetDimens;
import com.coui.appcompat.statement.COUIIndividualStatementDialog.SheetLayoutMode;
import com.coui.appcompat.statement.COUIIndividualStatementDialog.StatementViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that either runs a deferred {@link UseCase2} call or lays out the texts of a statement sheet.
 */
public final class BottomSheetUpdateTask implements Runnable {
    /**
     * Any value other than 0 selects the layout branch, so no type is rejected; a mismatched type
     * only surfaces as a ClassCastException on the casts.
     */
    public final int type;
    public final Object target; // the instance the task acts on
    public final Object arg1; // type depends on the task type
    public final Object arg2; // type depends on the task type
    public final Object arg3; // type depends on the task type

    public BottomSheetUpdateTask(Object target, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                Function1 callback = (Function1) arg3;
                // The use case runs on whatever thread runs this task; a null callback just drops
                // the result.
                Object result = ((UseCase2) target).run(arg1, arg2);
                if (callback != null) {
                    callback.invoke(result);
                }
                break;
            default:
                StatementViewHolder viewHolder = (StatementViewHolder) target;
                COUIIndividualStatementDialog statementSheet = (COUIIndividualStatementDialog) arg1;
                CharSequence firstText = (CharSequence) arg2;
                CharSequence secondText = (CharSequence) arg3;

                // Only the expanded, non-split-screen path below overwrites and uses this value.
                int marginTop = COUIIndividualStatementDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(statementSheet, "this$0");
                TextView textView = viewHolder.secondTextView;
                // An empty second text counts as height 0 whatever its measured height, so only
                // shown text adds to the total checked against the scroll view's max height.
                int measuredHeight = TextUtils.isEmpty(textView.getText()) ? 0 : textView.getMeasuredHeight();
                Window window = statementSheet.getWindow();

                View v;
                int width;
                // Without a window or a design_bottom_sheet view the width falls back to 0, which
                // leaves availableWidth as the negated paddings.
                if (window != null && (v = window.findViewById(R.id.design_bottom_sheet)) != null) {
                    width = v.getWidth();
                } else {
                    width = 0;
                }
                int widthWithoutPadding = (width - statementSheet.paddingStart) - statementSheet.paddingEnd;
                int extraPadding = statementSheet.extraPadding;
                // Example: width 1080, paddings 48 and 48 and extraPadding 24 give 1080 - 96 - 24
                // = 960 px for the description.
                int availableWidth = widthWithoutPadding - extraPadding;
                TextView textView2 = viewHolder.descriptionView;
                CharSequence charSequence = textView2.getText();
                if (charSequence == null) {
                    charSequence = "";
                }
                // The whole description is measured as one line, so textOverflows means it would
                // not fit on a single line in availableWidth.
                float measureText = textView2.getPaint().measureText(charSequence.toString());
                float heightLimitDp;
                if (COUIResponsiveUtils.isSmallScreenDp(statementSheet.getContext().getResources().getConfiguration().screenWidthDp)) {
                    SheetDimens.INSTANCE.getClass();
                    heightLimitDp = SheetDimens.Values.SMALL_SCREEN_VALUE.getValue();
                } else {
                    SheetDimens.INSTANCE.getClass();
                    heightLimitDp = SheetDimens.Values.LARGE_SCREEN_VALUE.getValue();
                }
                boolean textOverflows = availableWidth < measureText;
                Window window2 = statementSheet.getWindow();
                int height;
                // Height falls back to 0 the same way; dividing by density turns pixels into dp,
                // e.g. 1200 px at density 3.0 is 400 dp, and heightBelowLimit holds when that is
                // under the chosen limit.
                if (window2 != null && (v = window2.findViewById(R.id.design_bottom_sheet)) != null) {
                    height = v.getHeight();
                } else {
                    height = 0;
                }
                // sheet height in dp compared with the limit for the current screen size
                boolean heightBelowLimit = height / statementSheet.getContext().getResources().getDisplayMetrics().density < heightLimitDp;
                // New texts are applied only when the current texts together reach the scroll
                // view's positive max height, and not in the one case of a small screen whose
                // description overflows while the sheet is below the height limit.
                if (viewHolder.firstTextView.getMeasuredHeight() + measuredHeight >= viewHolder.scrollView.getMaxHeight() && viewHolder.scrollView.getMaxHeight() > 0 && (!COUIResponsiveUtils.isSmallScreenDp(statementSheet.getContext().getResources().getConfiguration().screenWidthDp) || !textOverflows || !heightBelowLimit)) {
                    viewHolder.firstTextView.setText(firstText);
                    viewHolder.secondTextView.setText(secondText);
                    // The scroll view shows only with a nonempty first text, the divider only with
                    // a nonempty second text.
                    viewHolder.scrollView.setVisibility(!TextUtils.isEmpty(firstText) ? View.VISIBLE : View.GONE);
                    viewHolder.dividerView.setVisibility(TextUtils.isEmpty(secondText) ? View.GONE : View.VISIBLE);
                } else {
                    // The existing texts stay as they are; the scroll view follows whether the
                    // current first text is empty, and the divider is always hidden.
                    viewHolder.scrollView.setVisibility(!TextUtils.isEmpty(viewHolder.firstTextView.getText()) ? View.VISIBLE : View.GONE);
                    viewHolder.dividerView.setVisibility(View.GONE);
                }
                // Padding changes only for an expanded holder, only outside split-screen layout,
                // and only when the sheet has an expanded holder.
                if ((viewHolder instanceof ExpandedViewHolder) && statementSheet.layoutMode != SheetLayoutMode.SPLIT_SCREEN) {
                    StatementViewHolder expandedViewHolder = statementSheet.expandedViewHolder;
                    if (expandedViewHolder != null) {
                        Context context = statementSheet.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        Window window3 = statementSheet.getWindow();
                        if (window3 != null && (v = window3.findViewById(R.id.design_bottom_sheet)) != null) {
                            int height2 = v.getHeight();
                        }
                        Window window4 = statementSheet.getWindow();
                        if (window4 != null && (v = window4.findViewById(R.id.design_bottom_sheet)) != null) {
                            int width2 = v.getWidth();
                        }
                        Integer maxMarginTop;
                        // The max top margin is a small-screen or big-screen dimension in pixels;
                        // null resources leave it null, which forces the default margin.
                        if (COUIResponsiveUtils.isSmallScreenDp(context.getResources().getConfiguration().screenWidthDp)) {
                            Resources resources = context.getResources();
                            if (resources != null) {
                                maxMarginTop = Integer.valueOf(resources.getDimensionPixelSize(com.oplus.fenlevia.R.dimen.statement_margin_top_small_screen_max));
                            } else {
                                maxMarginTop = null;
                            }
                        } else {
                            Resources resources2 = context.getResources();
                            if (resources2 != null) {
                                maxMarginTop = Integer.valueOf(resources2.getDimensionPixelSize(com.oplus.fenlevia.R.dimen.statement_margin_top_big_screen_max));
                            } else {
                                maxMarginTop = null;
                            }
                        }
                        // The larger margin needs the sheet at or above the height limit, a
                        // description that fits one line, and a resolved dimension; e.g. a 500 dp
                        // sheet against a 400 dp limit with fitting text takes maxMarginTop.
                        if (!heightBelowLimit && !textOverflows && maxMarginTop != null) {
                            marginTop = maxMarginTop.intValue();
                        } else {
                            marginTop = statementSheet.defaultMarginTop;
                        }
                        // The content gets the chosen top padding and extraPadding at its end,
                        // while the footer, if present, mirrors the sheet's start and end
                        // paddings.
                        expandedViewHolder.contentContainer.setPaddingRelative(0, marginTop, extraPadding, 0);
                        View view = expandedViewHolder.footerView;
                        if (view != null) {
                            view.setPaddingRelative(statementSheet.paddingStart, 0, statementSheet.paddingEnd, 0);
                        }
                    }
                }
        }
    }
}
