/*
 * Collects unrelated static helpers behind one class that also serves as a Gson object
 * constructor, an OkHttp DNS resolver and a named object. The helpers cover coroutine plumbing
 * (result conversion, builders whose defaults are chosen by bit masks, undelivered-element
 * handling), Gson conversion that logs and swallows errors, bounded system-property parsing,
 * Android device queries (network type, user type, ids), toast display, deep array comparison and
 * byte escaping. Shared state is static: getIds reads idHelperInited, idHelperSupported and
 * idContext, which must be set before it can return real ids. showToast keeps the last toast it
 * made in toast.
 */
package androidx.transition;

import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.UserManager;
import android.os.olc.OlcManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.customer.feedback.sdk.FeedbackSettings;
import com.customer.feedback.sdk.util.LogUtil;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.oplus.os.OplusBuild;
import com.platform.usercenter.common.util.AcLogUtil;

import build.VersionUtils;
import id.IdConstants;
import id.IdProvider;
import id.IdTypes;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.UndeliveredElementException;
import logging.ExceptionLogger;
import naming.Named;
import okhttp3.Dns;
import runnables.ContextTask;
import shared.SharedUtils;
import tasks.TaskExecutor;
import tracking.MessageSupplier;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.io.IOException;

public class y_2 implements ObjectConstructor, Named, Dns {
    /**
     * Gates getIds: while false, every call returns placeholder values instead of querying the
     * provider.
     */
    public static boolean idHelperInited;
    /**
     * Second gate for getIds; it is checked only after idHelperInited is true.
     */
    public static boolean idHelperSupported;
    /**
     * Context handed to the id provider when getIds actually fetches; it is read only on that
     * path.
     */
    public static Context idContext;
    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing a new one.
     */
    public static Toast toast;
    /**
     * Marker objects that are compared by identity; each is a distinct instance even where two
     * names carry similar labels.
     */
    public static final kotlinx.coroutines.internal.Symbol STATE_REG = new kotlinx.coroutines.internal.Symbol("STATE_REG");
    public static final kotlinx.coroutines.internal.Symbol STATE_COMPLETED = new kotlinx.coroutines.internal.Symbol("STATE_COMPLETED");
    public static final kotlinx.coroutines.internal.Symbol STATE_CANCELLED = new kotlinx.coroutines.internal.Symbol("STATE_CANCELLED");
    public static final kotlinx.coroutines.internal.Symbol NO_OWNER = new kotlinx.coroutines.internal.Symbol("NO_OWNER");
    public static final y_2 INSTANCE = new y_2();
    public static final y_2 ALTERNATE_INSTANCE = new y_2();
    public static final boolean[] flags = new boolean[3];

    /**
     * A CompletedExceptionally state becomes a Result failure that wraps its cause; any other
     * state, including null, is returned unchanged as the success value.
     */
    public static final Object toResult(Object state) {
        return state instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) state).cause) : state;
    }

    public static final void submitContextTask(Context context, String value) {
        // A null context is ignored silently, so nothing is queued.
        if (context == null) {
            return;
        }
        TaskExecutor.getInstance().execute(new ContextTask(1, context, value));
    }

    /**
     * Clamps rather than overflows, for example 3.0E9 gives Integer.MAX_VALUE. Inside the range
     * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
     */
    public static final int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return value > 2.147483647E09 ? Integer.MAX_VALUE : value < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    public static HashMap getIds(int type) {
        int code;
        // Only types in 1..IdConstants.MAX_TYPE are accepted; 0, negatives and larger values throw
        // a RuntimeException whose message is the error code.
        if (type <= IdConstants.MAX_TYPE && type > 0) {
            code = 10000;
        } else {
            code = 10001;
        }
        if (code != 10000) {
            throw new RuntimeException("" + code);
        }
        ArrayList list = IdTypes.getNames(type);
        int status;
        if (!idHelperInited) {
            Log.e("IDHelper", "1001");
            status = 0;
        } else if (!idHelperSupported) {
            Log.e("IDHelper", "1002");
            status = 0;
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            status = 1;
        } else {
            Log.e("IDHelper", "1003");
            status = 0;
        }
        // Placeholder result keeps every requested key present. OUID_STATUS maps to "FALSE" and
        // all other names map to an empty string, so callers can read keys without null checks.
        if (status == 0) {
            HashMap map = new HashMap<>();
            for (String name : (ArrayList<String>) list) {
                map.put(name, "OUID_STATUS".equals(name) ? "FALSE" : "");
            }
            return map;
        }
        return IdProvider.Holder.INSTANCE.fetchIds(idContext, list);
    }

    public static final void sendEvent(Bundle bundle) {
        try {
            // Catching Throwable rather than Exception keeps Errors from the platform call from
            // reaching the caller; the outcome is only logged.
            LogUtil.d("LogKitUtil", "sendEvent result:" + OlcManager.sendEvent(bundle));
        } catch (Throwable error) {
            LogUtil.e("LogKitUtil", "sendEvent error:" + error.getMessage());
        }
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast current = y_2.toast;
        // Both branches build the new toast from the application context. The else branch first
        // cancels the previous toast so only the newest one stays on screen.
        if (current == null) {
            y_2.toast = Toast.makeText(context.getApplicationContext(), resId, 0);
        } else {
            current.cancel();
            y_2.toast = Toast.makeText(context.getApplicationContext(), resId, 0);
        }
        y_2.toast.show();
    }

    /**
     * Returns null for a null or empty string and for any parse failure, which is logged, so
     * callers must handle null on both paths.
     */
    public static final <T> T fromJson(String json, Class<T> type) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, type);
            }
        } catch (Throwable e) {
            AcLogUtil.e("AcJsonUtils", "stringToClass error: " + e.getMessage());
        }
        return null;
    }

    public static final long systemProp(String name, long defaultValue, long min, long max) {
        String value = null;
        try {
            // A SecurityException leaves value null, so the default is used as if the property
            // were unset.
            value = System.getProperty(name);
        } catch (SecurityException e) {}
        if (value != null) {
            // A set but non-numeric value is an error rather than a fallback to the default.
            Long parsed = StringsKt.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
                        .toString());
            }
            defaultValue = parsed;
            // Bounds are inclusive. With min 1 and max 10, "5" returns 5, while "0" or "11"
            // throws.
            if ((min <= defaultValue && defaultValue <= max ? 1 : 0) == 0) {
                throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max
                        + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    /**
     * The default value itself is not range-checked; only a parsed property value is.
     */
    public static int systemPropInt(String name, int defaultValue, int min, int max, int mask) {
        // bits 4 and 8 of the mask select the default bounds
        return (int) systemProp(name, defaultValue, (mask & 4) != 0 ? 1 : min, (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * Never returns null: a null input and any Gson failure both give an empty string.
     */
    public static final String toJson(Object value) {
        String json = "";
        try {
            String converted;
            if (value == null) {
                converted = "";
            } else {
                converted = new Gson().toJson(value);
            }
            Intrinsics.checkNotNullExpressionValue(converted, "{\n            if (obj ==\u2026n().toJson(obj)\n        }");
            json = converted;
        } catch (Throwable e) {
            AcLogUtil.e("AcJsonUtils", "toJson error: " + e.getMessage());
        }
        return json;
    }

    public static void logWarn(String tag, MessageSupplier supplier) {
        // The supplier runs on every call, whatever log level is enabled, and the tag always gets
        // the "OplusTrack-" prefix.
        Log.w("OplusTrack-".concat(tag), supplier.get());
    }

    /**
     * Thin wrapper, so the block runs in the given context and this suspends until the block
     * returns.
     */
    public static final Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /**
     * The block is invoked with value in place of the scope; countOrElement is passed through to
     * nothing in this code.
     */
    public static final Object withContextUndispatched(CoroutineContext context, Object value, Object countOrElement,
            Function2 block, Continuation continuation) {
        // withContext installs the context's thread state and, with an unchanged interceptor,
        // starts the block undispatched.
        return BuildersKt.withContext(context, (Function2) (scope, frame) -> block.invoke(value, frame), continuation);
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects a throwable suppressing itself, so the same-instance
        // case is skipped instead of failing.
        if (throwable != exception) {
            throwable.addSuppressed(exception);
        }
    }

    /**
     * Bit 1 of mask replaces the dispatcher with an empty context. Bit 2 selects DEFAULT start;
     * without it the coroutine is LAZY and does not run until started or awaited.
     */
    public static Deferred async(CoroutineScope scope, ExecutorCoroutineDispatcher dispatcher, Function2 block, int mask) {
        CoroutineContext context = dispatcher;
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart start;
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = CoroutineStart.LAZY;
        }
        return BuildersKt.async(scope, context, start, block);
    }

    public static final void callUndeliveredElement(Function1 onUndeliveredElement, Object element, CoroutineContext context) {
        // Passing null means a failing handler always yields a fresh exception, which is then
        // routed to the context's exception handler instead of thrown.
        UndeliveredElementException exception = callUndeliveredElementCatchingException(onUndeliveredElement, element, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
        }
    }

    public static final UndeliveredElementException callUndeliveredElementCatchingException(Function1 onUndeliveredElement,
            Object element, UndeliveredElementException undeliveredElementException) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable e) {
            // The first failure, or one whose cause is this same throwable, gets a new wrapper
            // exception. Later distinct failures are attached as suppressed to the existing one,
            // so a batch of failures reports as one exception.
            if (undeliveredElementException == null || undeliveredElementException.getCause() == e) {
                return new UndeliveredElementException(
                        "Exception in undelivered element handler for " + element, e);
            }
            addSuppressed(undeliveredElementException, e);
        }
        return undeliveredElementException;
    }

    public static final boolean canSendToLogKit() {
        boolean canSend = false;
        try {
            // Both early exits return false before the setting is read. An exception anywhere also
            // leaves canSend false.
            if (OplusBuild.VERSION.SDK_VERSION < 33) {
                LogUtil.d("LogKitUtil", "canSendToLogKit: isBelow 14.1");
                return false;
            }
            if (VersionUtils.isExpVersion()) {
                LogUtil.d("LogKitUtil", "canSendToLogKit: isExpVersion");
                return false;
            }
            canSend = FeedbackSettings.logKitEnabled;
        } catch (Throwable error) {
            LogUtil.e("LogKitUtil", "sendEvent error:" + error.getMessage());
        }
        LogUtil.d("LogKitUtil", "canSendToLogKit: " + canSend);
        return canSend;
    }

    public static final void checkParallelism(int parallelism) {
        // Zero and negatives throw; any value of 1 or more passes.
        if ((parallelism < 1 ? 0 : 1) == 0) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final int compareValues(Comparable first, Comparable second) {
        // Same reference, including two nulls, compares equal. Otherwise null sorts before any
        // non-null value, so (null, "a") gives -1.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static final boolean contentDeepEqualsImpl(Object[] array, Object[] other) {
        if (array == other) {
            return true;
        }
        // Two null arrays were already equal by reference. A single null or a length mismatch
        // gives false.
        if (array != null && other != null && array.length == other.length) {
            int length = array.length;
            for (int index = 0; index < length; index++) {
                Object element = array[index];
                Object otherElement = other[index];
                if (element != otherElement) {
                    if (element == null || otherElement == null) {
                        return false;
                    }
                    // Nested object arrays recurse; primitive arrays compare element by element
                    // only when both sides share the same primitive type. A pair of different
                    // types falls through to the equals check at the end.
                    if (element instanceof Object[] && otherElement instanceof Object[]) {
                        if (!contentDeepEqualsImpl((Object[]) element, (Object[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof byte[] && otherElement instanceof byte[]) {
                        if (!Arrays.equals((byte[]) element, (byte[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof short[] && otherElement instanceof short[]) {
                        if (!Arrays.equals((short[]) element, (short[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof int[] && otherElement instanceof int[]) {
                        if (!Arrays.equals((int[]) element, (int[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof long[] && otherElement instanceof long[]) {
                        if (!Arrays.equals((long[]) element, (long[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof float[] && otherElement instanceof float[]) {
                        if (!Arrays.equals((float[]) element, (float[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof double[] && otherElement instanceof double[]) {
                        if (!Arrays.equals((double[]) element, (double[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof char[] && otherElement instanceof char[]) {
                        if (!Arrays.equals((char[]) element, (char[]) otherElement)) {
                            return false;
                        }
                    } else if (element instanceof boolean[] && otherElement instanceof boolean[]) {
                        if (!Arrays.equals((boolean[]) element, (boolean[]) otherElement)) {
                            return false;
                        }
                    } else if (!Intrinsics.areEqual(element, otherElement)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static final void checkRangeIndexes(int toIndex, int size) {
        // Only the upper bound is checked; negative indexes are not rejected here.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static final boolean hasFlag(int value, int flag) {
        // Every bit of flag must be set: value 6 with flag 4 gives true, with flag 5 gives false,
        // and a flag of 0 is always true.
        return (value & flag) == flag;
    }

    /**
     * Builds a quoted-string escape of the bytes: the double quote, apostrophe and backslash get
     * backslash escapes, control characters with a C-style letter use it, printable ASCII is
     * copied, and anything else becomes a three-digit octal escape.
     */
    public static String escapeBytes(ByteString input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int index = 0; index < input.size(); index++) {
            byte value = input.byteAt(index);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                {
                                    builder.append("\\a");
                                    break;
                                }
                            case 8:
                                {
                                    builder.append("\\b");
                                    break;
                                }
                            case 9:
                                {
                                    builder.append("\\t");
                                    break;
                                }
                            case 10:
                                {
                                    builder.append("\\n");
                                    break;
                                }
                            case 11:
                                {
                                    builder.append("\\v");
                                    break;
                                }
                            case 12:
                                {
                                    builder.append("\\f");
                                    break;
                                }
                            case 13:
                                {
                                    builder.append("\\r");
                                    break;
                                }
                            default:
                                {
                                    if (value >= 32 && value <= 126) {
                                        builder.append((char) value);
                                        break;
                                    }
                                    // non-printable bytes become three-digit octal escapes
                                    builder.append('\\');
                                    // The masks take three octal digits from the low eight bits
                                    // even for negative bytes: byte 200 (-56) gives digits 3, 1,
                                    // 0, so "\310", and byte 0 gives "\000".
                                    builder.append((char) ((value >>> 6 & 3) + 48));
                                    builder.append((char) ((value >>> 3 & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    public static int getNetworkType() {
        try {
            int defaultType = 0;
            // Starts as "0" so that no active network, or a failed lookup, matches none of the
            // names below and yields 0.
            String typeName = "0";
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) SharedUtils.appContext.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    typeName = activeNetworkInfo.getTypeName().toUpperCase();
                    // For mobile networks the extra info, when present, replaces the type name; a
                    // mobile network without extra info stays "MOBILE" and maps to 0.
                    if ("MOBILE".equalsIgnoreCase(typeName)) {
                        String extraInfo = activeNetworkInfo.getExtraInfo();
                        if (!TextUtils.isEmpty(extraInfo)) {
                            typeName = extraInfo.toUpperCase();
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
            // Each known mobile name maps to a code from 3 to 10 and Wi-Fi maps to 2; any other
            // name returns 0.
            if (typeName.equals("3GNET")) {
                return 3;
            }
            if (typeName.equals("3GWAP")) {
                return 4;
            }
            if (typeName.equals("UNINET")) {
                return 5;
            }
            if (typeName.equals("UNIWAP")) {
                return 6;
            }
            if (typeName.equals("CMNET")) {
                return 7;
            }
            if (typeName.equals("CMWAP")) {
                return 8;
            }
            if (typeName.equals("CTNET")) {
                return 9;
            }
            if (typeName.equals("CTWAP")) {
                return 10;
            }
            return typeName.equals("WIFI") ? 2 : defaultType;
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return 0;
        }
    }

    public static final CancellableContinuationImpl getOrCreateCancellableContinuation(Continuation delegate) {
        return CancellableContinuationKt.getOrCreateCancellableContinuation(delegate);
    }

    public static String getUserType(Context context) {
        // Dividing the uid by 100000 gives the Android user id. User 0 returns "P" without asking
        // UserManager.
        int userId = android.os.Process.myUid() / 100000;
        boolean isDemo = false;
        if ((userId == 0 ? 1 : 0) != 0) {
            return "P";
        }
        UserManager systemService = (UserManager) context.getSystemService("user");
        // A null UserManager counts as not a demo user, so the result falls to "S".
        if (systemService != null ? systemService.isDemoUser() : isDemo) {
            return "D";
        }
        return "S";
    }

    public static final void invokeOnCancellation(CancellableContinuation continuation, Function1 handler) {
        // Only the library's own implementation may register handlers; any other
        // CancellableContinuation is rejected before registration.
        if (!(continuation instanceof CancellableContinuationImpl)) {
            throw new UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported");
        }
        continuation.invokeOnCancellation(handler);
    }

    public static final java.util.Iterator iterator(Object[] array) {
        // A null array fails here with the parameter name rather than later inside the iterator.
        Intrinsics.checkNotNullParameter(array, "array");
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(array);
    }

    /**
     * Bit 1 of mask swaps the dispatcher for an empty context. Bit 2 forces DEFAULT start; without
     * it the caller's start value is used as given.
     */
    public static Job launch(CoroutineScope scope, CoroutineDispatcher dispatcher, CoroutineStart start,
            Function2 block, int mask) {
        CoroutineContext context = dispatcher;
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /**
     * Holds zero, one or many elements in one reference: null means empty, a single element is
     * stored bare, and two or more live in an ArrayList. An element that is itself an ArrayList is
     * taken as the list on the next call.
     */
    public static final Object inlineListPlus(Object list, Object element) {
        if (list == null) {
            // First element: returned as-is with no allocation.
            list = element;
        } else if (list instanceof ArrayList) {
            ((ArrayList) list).add(element);
        } else {
            // Second element: the bare value and the new one move into a list with capacity 4, and
            // later calls append to it in place.
            ArrayList items = new ArrayList<>(4);
            items.add(list);
            items.add(element);
            list = items;
        }
        return list;
    }

    @Override
    public String getSimpleName() {
        String name = getClass().getName();
        // Keeps the text after the last '$', so "a.b.Outer$Inner" gives "Inner". A name with no
        // '$' gets index -1 and comes back whole, package included.
        return name.substring(name.lastIndexOf(36) + 1);
    }

    public Object readPoint(JsonReader reader, float scale) throws IOException {
        return PointFParser.INSTANCE.parse(reader, scale);
    }

    /**
     * Resolves through the system resolver. Any failure, including UnknownHostException, reaches
     * the caller unwrapped even though no checked exception is declared.
     */
    @Override
    public List lookup(String hostname) {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives Gson an insertion-ordered map for JSON objects, so field order survives parsing.
     */
    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }

    public void onStart() {}

    public void onStop() {}

    /**
     * Returning false reports the message as not consumed.
     */
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Generic erasure makes the cast unchecked, so the original throwable is thrown unchanged. The
     * return type only lets callers write throw sneakyThrow(...) so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
