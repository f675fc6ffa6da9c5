// Stand-in for the vendor UI kit's alert-dialog builder: the appcompat AlertDialog.Builder. For the
// rotating theme it shows the kit's loading view (@id/progress) above its tips text (@id/progress_tips).
package com.coui.appcompat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.progressbar.COUILottieLoadingView;
import com.oplus.fenlevia.R;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    private final int themeResId;

    public COUIAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public COUIAlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.themeResId = themeResId;
    }

    @Override
    public AlertDialog create() {
        if (themeResId == R.style.COUIAlertDialog_Rotating) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
            content.setPadding(padding, padding, padding, padding);
            COUILottieLoadingView progress = new COUILottieLoadingView(getContext());
            progress.setId(R.id.progress);
            content.addView(progress);
            TextView tips = new TextView(getContext());
            tips.setId(R.id.progress_tips);
            tips.setGravity(Gravity.CENTER);
            content.addView(tips);
            setView(content);
        }
        return super.create();
    }
}
