/*
 * Base for preference fragments shown under an app bar. onCreate caches the host activity as an
 * AppCompatActivity, which later supplies the title and handles startActivity. applyInsets
 * attaches a window insets listener to the app bar and paints it with the app bar color unless
 * useDefaultBackground is cleared.
 */
package app.pritevik;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.oplus.fenlevia.R;

import app.fenlevia.util.AppBarInsetsListener;

public abstract class BaseAppBarFragment extends PreferenceFragmentBase {
    public AppCompatActivity activity;
    /**
     * Set to false before applyInsets runs to keep the layout's own background.
     */
    public boolean useDefaultBackground = true;

    @Override
    public void applyInsets(AppBarLayout appBarLayout) {
        appBarLayout.setOnApplyWindowInsetsListener(new AppBarInsetsListener(appBarLayout));
        if (useDefaultBackground) {
            appBarLayout.setBackgroundColor(
                    getResources().getColor(R.color.appbar_background, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        activity = (AppCompatActivity) getActivity();
        getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        // Returns null before attachment, before onCreate has set the activity, or when the title
        // is null or empty.
        if (!isAdded()) {
            return null;
        }
        if (activity == null) {
            return null;
        }

        CharSequence title = activity.getTitle();
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        return title.toString();
    }

    @Override
    public final void startActivity(Intent intent) {
        // Needs the activity cached in onCreate; before that this call throws
        // NullPointerException.
        activity.startActivity(intent);
    }
}
