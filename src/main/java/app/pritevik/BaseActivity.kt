/*
 * Base activity that themes the window, joins the shared UI configuration state and picks a screen
 * orientation. onCreate registers the activity as a UiConfigMonitor listener and creates or reuses
 * the shared ResponsiveUiConfig. It then increments the attach count and adds a lifecycle observer
 * that undoes this on destroy. Orientation is chosen from cached device features and the shared
 * screen status, both at creation and on each UI config change. A local broadcast named
 * event_close_main_page runs the onMainPageClose hook and then finishes the activity.
 */
package app.pritevik

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.ArraySet
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ScreenUtils
import app.fenlevia.util.WcgUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.coui.appcompat.darkmode.COUIDarkModeUtil
import com.coui.appcompat.theme.COUIThemeOverlay
import com.oplus.fenlevia.R
import uiconfig.ResponsiveUiConfig
import uiconfig.UiConfig

abstract class BaseActivity: AppCompatActivity(), UiConfigListener {

    /**
     * Final, so subclasses cannot drop the orientation refresh.
     */
    final override fun onUIConfigChanged() {
        LogUtils.debug("BaseActivity", "onUIConfigChanged")
        updateOrientation()
    }

    /**
     * Hook that runs just before the close broadcast finishes the activity; empty by default.
     */
    open fun onMainPageClose() {

    }


    /**
     * Decision order: a fold device with remapped display disabled is locked without sensor.
     * Otherwise a tablet follows user rotation. Otherwise a folded or unknown screen status locks
     * the orientation, and an unfolded one follows user rotation. Example: a phone whose status is
     * not FOLD gets SCREEN_ORIENTATION_USER.
     */
    fun updateOrientation() {
        // Feature results are cached in nullable fields, where null means not yet checked, so each
        // feature is queried once and reused afterwards.
        var isFoldDevice = AppFeatureProviderUtils.isFoldDevice
        if (isFoldDevice == null) {
            isFoldDevice = AppFeatureProviderUtils.hasFeature(this, "oplus.hardware.type.fold")
            AppFeatureProviderUtils.isFoldDevice = isFoldDevice
        }
        val isOdinOrFlexPai = if (!isFoldDevice) {
            LogUtils.debug("OplusFeatureUtils", "isDragonflyValmeBexSupported: not support fold")
            false
        } else {
            var isFoldRemapDisabled = AppFeatureProviderUtils.isFoldRemapDisabled
            if (isFoldRemapDisabled == null) {
                isFoldRemapDisabled =
                    AppFeatureProviderUtils.hasFeature(this, "oplus.software.fold_remap_display_disabled")
                AppFeatureProviderUtils.isFoldRemapDisabled = isFoldRemapDisabled
            }
            if (isFoldRemapDisabled) {
                true
            } else {
                LogUtils.debug("OplusFeatureUtils", "isDragonflyValmeBexSupported: not Dragonfly fold display")
                false
            }
        }

        // The tablet check is skipped in this case.
        if (isOdinOrFlexPai) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            return
        }
        var isTablet = AppFeatureProviderUtils.isTablet
        if (isTablet == null) {
            isTablet = AppFeatureProviderUtils.hasFeature(this, "oplus.hardware.type.tablet")
            AppFeatureProviderUtils.isTablet = isTablet
        }
        if (isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            val screenStatus = UiConfigMonitor.priteVikConfig?.screenStatus?.value
            LogUtils.debug("UIConfigMonitor", "isScreenFold, value:$screenStatus")
            // An unknown screen status counts as folded
            val isFold = screenStatus == null || screenStatus == UiConfig.UiConfigType.FOLD
            LogUtils.debug("BaseActivity", "updateOrientation, ,isFold:$isFold")
            requestedOrientation = if (isFold) {
                ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug("BaseActivity", "onConfigurationChanged")
        val priteVikConfig = UiConfigMonitor.priteVikConfig
        // Refreshes only when the shared config reports a change; a null config is ignored.
        if (priteVikConfig?.isConfigChanged(newConfig) == true) {
            priteVikConfig.refresh(priteVikConfig.context.resources)
            val uiConfigType = priteVikConfig.uiConfig.value.toString()
            val uiColumn = priteVikConfig.columnsCount.value
            Log.d("PriteVikConfig", "onUIConfigChanged uiConfig $uiConfigType, columns count $uiColumn")
            // Logs the content width against the rest of the screen width, and the content columns
            // against the rest of the column count.
            Log.d(
                "PriteVikConfig",
                "onUIConfigChanged addContent [${priteVikConfig.contentWidth()}:" +
                        "${priteVikConfig.screenSize.value!!.width - priteVikConfig.contentWidth()}]" +
                        " - [${priteVikConfig.contentColumns()}:${(uiColumn as Int) - priteVikConfig.contentColumns()}]"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme overlays are applied before super.onCreate so they are in place before any view is
        // inflated.
        COUIThemeOverlay.getInstance().applyThemeOverlays(this)
        super.onCreate(savedInstanceState)
        WcgUtils.enableWideColorGamut(this)
        // Both bar colors become 0, which is transparent, and contrast enforcement is turned off.
        window?.let {
            val isDarkMode = COUIDarkModeUtil.isNightMode(this)
            val isGestureNavMode = ScreenUtils.isGestureNavigation(this)
            Log.d(
                "SystemBarUtil",
                "setSystemBar: activity=$this, isDarkMode=$isDarkMode, isGestureNavMode=$isGestureNavMode"
            )
            // Lay out behind the system bars; dark status bar icons only outside dark mode
            val baseFlags = if (isGestureNavMode) 5632 else 5120
            val flags = if (isDarkMode) baseFlags and 0x2000.inv() else baseFlags or 0x2000
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.decorView.systemUiVisibility = flags
            it.isNavigationBarContrastEnforced = false
            it.navigationBarColor = 0
            it.isStatusBarContrastEnforced = false
            it.statusBarColor = 0
        }

        // Give the navigation bar a solid color when gesture navigation is off
        if (!ScreenUtils.isGestureNavigation(this)) {
            val color = getColor(R.color.appbar_background)
            // Runs after the block above, so it overrides the transparent navigation bar set
            // there.
            window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.isNavigationBarContrastEnforced = false
                it.navigationBarColor = color
            }
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // The shared listener set is created lazily by the first activity and dropped when the
        // last one is destroyed.
        if (UiConfigMonitor.listeners == null) {
            UiConfigMonitor.listeners = ArraySet()
        }
        LogUtils.debug("UIConfigMonitor", "addOnUIConfigChangeListener")
        UiConfigMonitor.listeners!!.add(this)

        LogUtils.debug("UIConfigMonitor", "attachActivity, $this")
        // Only the first activity attached since the last reset sets the shared config; later ones
        // reuse it.
        if (UiConfigMonitor.priteVikConfig == null) {
            if (ResponsiveUiConfig.instance == null) {
                ResponsiveUiConfig.instance = ResponsiveUiConfig(this)
            }
            val contextHash = hashCode()
            val priteVikConfig = ResponsiveUiConfig.instance!!
            // The singleton outlives activities, so it is rebound when its stored hash differs
            // from this activity's hashCode.
            if (contextHash != priteVikConfig.contextHash) {
                Log.d("PriteVikConfig", "getDefault " + "context hash change from " + priteVikConfig.contextHash + " to " + contextHash)
                priteVikConfig.updateContext(this)
            }
            UiConfigMonitor.priteVikConfig = priteVikConfig

        }
        // Paired with the decrement in UiConfigLifecycleObserver.onDestroy; the shared state is
        // reset when the count returns to zero.
        UiConfigMonitor.attachCount++
        lifecycle.addObserver(UiConfigLifecycleObserver(this))
        updateOrientation()
        // Registered on the base context and removed again in onDestroy.
        baseContext?.let { LocalBroadcastManager.getInstance(it).registerReceiver(closeReceiver, IntentFilter("event_close_main_page")) }
    }

    final override fun onDestroy() {
        super.onDestroy()
        baseContext?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(closeReceiver) }
    }

    /**
     * Initialized at construction, so it exists before onCreate registers it.
     */
    val closeReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "event_close_main_page") {
                LogUtils.debug("BaseActivity", "onReceive, finish")
                onMainPageClose()
                finish()
            }
        }
    }

    /**
     * Up navigation finishes the activity, but the result still comes from super.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
