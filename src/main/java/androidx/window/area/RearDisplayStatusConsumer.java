/*
 * Receives an integer rear-display status, looks up a built-in display-metrics entry for this
 * device by lower-cased manufacturer and model, and then maps the status onto the controller's
 * capability status field. The lookup must succeed before the status is stored: with no matching
 * entry, accept throws IllegalArgumentException and the controller's field a stays unchanged.
 * accept does not read the scope field.
 */
package androidx.window.area;

import android.os.Build;
import android.util.DisplayMetrics;

import androidx.window.area.utils.DeviceMetrics;
import androidx.window.area.utils.DeviceUtils;
import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.layout.WindowMetricsCalculator;

import kotlinx.coroutines.channels.ProducerScope;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RearDisplayStatusConsumer implements Consumer {
    public final WindowAreaControllerImpl controller;
    public final ProducerScope scope;

    public RearDisplayStatusConsumer(WindowAreaControllerImpl windowAreaControllerImpl, ProducerScope scope) {
        this.controller = windowAreaControllerImpl;
        this.scope = scope;
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public final void accept(Object value) {
        // The value must be an Integer; a null value fails the check below before any lookup
        // starts.
        Integer statusValue = (Integer) value;
        Intrinsics.checkNotNullExpressionValue(statusValue, "status");
        int status = statusValue;
        String tag = WindowAreaControllerImpl.b;
        WindowAreaControllerImpl windowAreaControllerImpl = this.controller;
        Objects.requireNonNull(windowAreaControllerImpl);
        DeviceUtils deviceUtils = DeviceUtils.a;
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        String MODEL = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
        Objects.requireNonNull(deviceUtils);
        // Linear search of DeviceUtils.b, where the first entry whose a and b equal the
        // lower-cased manufacturer and model wins; if nothing matches, the loop ends with match
        // set to null.
        Iterator it = ((Iterable) DeviceUtils.b).iterator();
        Object match;
        while (true) {
            if (it.hasNext()) {
                match = it.next();
                DeviceMetrics deviceMetrics = (DeviceMetrics) match;
                String metricsManufacturer = deviceMetrics.a;
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String manufacturer = MANUFACTURER.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(manufacturer, "this as java.lang.String).toLowerCase(locale)");
                // Only the device strings are lower-cased; entries are compared as stored, so an
                // entry that contains capital letters cannot match.
                if (Intrinsics.areEqual(metricsManufacturer, manufacturer)) {
                    String model = MODEL.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(model, "this as java.lang.String).toLowerCase(locale)");
                    if (Intrinsics.areEqual(deviceMetrics.b, model)) {
                        break;
                    }
                }
            } else {
                match = null;
                break;
            }
        }
        DeviceMetrics deviceMetrics2 = (DeviceMetrics) match;
        DisplayMetrics displayMetrics = deviceMetrics2 != null ? deviceMetrics2.c : null;
        if (displayMetrics != null) {
            WindowMetricsCalculator.Companion companion = WindowMetricsCalculator.a;
            Objects.requireNonNull(companion);
            // Called with the matched metrics; its result is not kept.
            WindowMetricsCalculator.Companion.a(displayMetrics);
        } else {
            throw new IllegalArgumentException("DeviceUtils rear display metrics entry should not be null");
        }
        WindowAreaAdapter windowAreaAdapter = WindowAreaAdapter.a;
        Objects.requireNonNull(windowAreaAdapter);
        // Codes 1, 2 and 3 map to Status c, d and e. Any other code, including 0 or a negative
        // value, becomes Status b.
        if (status == 1) {
            windowAreaControllerImpl.a = WindowAreaCapability.Status.c;
        } else if (status == 2) {
            windowAreaControllerImpl.a = WindowAreaCapability.Status.d;
        } else if (status == 3) {
            windowAreaControllerImpl.a = WindowAreaCapability.Status.e;
        } else {
            windowAreaControllerImpl.a = WindowAreaCapability.Status.b;
        }
        int operation = WindowAreaCapability.Operation.a;
        // always fails with a NullPointerException
        throw null;
    }
}
