// Stand-in for the vendor responsive kit's config holder: from the current configuration, the
// screen status (narrower than 600 dp counts as folded), the layout columns (4 below 600 dp,
// 8 below 840 dp, else 12) and the screen size, as LiveData.
package uiconfig;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.lifecycle.MutableLiveData;

public class ResponsiveUiConfig {
    public static ResponsiveUiConfig instance;

    private Context context;
    private int contextHash;
    private int widthDp;
    private int heightDp;
    private int orientation;
    private final MutableLiveData<UiConfig> uiConfig = new MutableLiveData<>();
    private final MutableLiveData<Integer> columnsCount = new MutableLiveData<>();
    private final MutableLiveData<Size> screenSize = new MutableLiveData<>();
    private final MutableLiveData<UiConfig.UiConfigType> screenStatus = new MutableLiveData<>();

    public ResponsiveUiConfig(Context context) {
        updateContext(context);
    }

    public void updateContext(Context context) {
        this.context = context;
        this.contextHash = context.hashCode();
        refresh(context.getResources());
    }

    public Context getContext() {
        return context;
    }

    public int getContextHash() {
        return contextHash;
    }

    public boolean isConfigChanged(Configuration config) {
        return config.screenWidthDp != widthDp || config.screenHeightDp != heightDp
                || config.orientation != orientation;
    }

    public void refresh(Resources resources) {
        Configuration config = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        widthDp = config.screenWidthDp;
        heightDp = config.screenHeightDp;
        orientation = config.orientation;
        UiConfig.UiConfigType status = widthDp < 600 ? UiConfig.UiConfigType.FOLD : UiConfig.UiConfigType.UNFOLD;
        screenStatus.setValue(status);
        uiConfig.setValue(new UiConfig(status, widthDp));
        columnsCount.setValue(widthDp < 600 ? 4 : widthDp < 840 ? 8 : 12);
        screenSize.setValue(new Size((int) (widthDp * metrics.density), (int) (heightDp * metrics.density)));
    }

    public MutableLiveData<UiConfig> getUiConfig() {
        return uiConfig;
    }

    public MutableLiveData<Integer> getColumnsCount() {
        return columnsCount;
    }

    public MutableLiveData<Size> getScreenSize() {
        return screenSize;
    }

    public MutableLiveData<UiConfig.UiConfigType> getScreenStatus() {
        return screenStatus;
    }

    /** The content spans the whole screen width. */
    public int contentWidth() {
        Size size = screenSize.getValue();
        return size == null ? 0 : size.getWidth();
    }

    public int contentColumns() {
        Integer columns = columnsCount.getValue();
        return columns == null ? 0 : columns;
    }
}
