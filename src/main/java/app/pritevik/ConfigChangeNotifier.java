/*
 * When run, calls onUIConfigChanged on every listener in the static UiConfigMonitor.listeners set,
 * in iteration order, and does nothing if that set is null.
 */
package app.pritevik;

import android.util.ArraySet;

import java.util.Iterator;

import app.fenlevia.util.LogUtils;

public final class ConfigChangeNotifier implements Runnable {
    @Override
    public final void run() {
        LogUtils.debug("UIConfigMonitor", "notifyConfigChanged, start notify");
        ArraySet<UiConfigListener> listeners = UiConfigMonitor.listeners;
        if (listeners != null) {
            Iterator<UiConfigListener> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                iterator.next().onUIConfigChanged();
            }
        }
    }
}
