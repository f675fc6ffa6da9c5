/*
 * Stands in for telecom so tests can drive the app's in-call service. bind resolves and creates
 * that service, installs this object as its adapter through a dynamic proxy, and pushes the first
 * audio state. Test-side calls (addCall, setState, endAll) and the shell's adapter calls (routed
 * into invoke) both change the shared calls map and audio state. They report every change back
 * through the service binder, then idle the main looper so its posted work has run before control
 * returns to the test. bind must come first, since every other method uses the service it stores.
 */
package app.fenlevia.start;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telephony.SmsManager;
import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Telecom, as the host (Robolectric) plays it for the start and the tests: binds the in-call
 * service the manifest declares, adds calls to it and carries out what the shell asks of them
 * (answer, reject with or without a message, end, hold, mute, audio route, tones), reporting each
 * new state and audio state back through the service, as telecom does. The requests are kept in
 * order, as "method arg arg".
 */
public class TelecomHost implements InvocationHandler {
    /**
     * Appended in call order by invoke, e.g. an adapter call with arguments "TC@1" and 0 is stored
     * as "answerCall TC@1 0"; asBinder is never recorded.
     */
    public final List<String> requests = new ArrayList<>();
    private final IInCallService service;
    /**
     * Live calls keyed by id in the order they were added, which is also the order toString prints
     * them; disconnected calls are dropped from it.
     */
    private final Map<String, TelecomCall> calls = new LinkedHashMap<>();
    /**
     * Starts unmuted on the earpiece with earpiece and speaker supported; later changes keep this
     * supported mask and replace only mute and route.
     */
    private CallAudioState audioState = new CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
    /**
     * Ids are never reused: the third call added is "TC@3" even if the first two have already
     * ended.
     */
    private int nextId = 1;

    /**
     * Mutable record of one call; parcel copies it into the ParcelableCall the service receives on
     * every add or update.
     */
    private static class TelecomCall {
        String id;
        String number;
        String name;
        int direction;
        int state;
    }

    private TelecomHost(IInCallService service) {
        this.service = service;
    }

    /** Binds the shell's in-call service and hands it telecom's adapter and audio state. */
    @SuppressWarnings("unchecked")
    public static TelecomHost bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(InCallService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // The manifest must declare a service for InCallService.SERVICE_INTERFACE in the app's own
        // package, otherwise resolveService gives null and this line throws.
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        Service inCallService = Robolectric.buildService(type, intent).create().get();
        // Robolectric gives the service a phone of its own; telecom's comes with the adapter.
        ReflectionHelpers.setField(inCallService, "mPhone", null);
        // The service's binder is wrapped in the IInCallService interface so the host talks to it
        // the same way telecom does.
        TelecomHost host = new TelecomHost(IInCallService.Stub.asInterface(inCallService.onBind(intent)));
        // The adapter is a proxy whose handler is this host, so every request the shell makes of
        // telecom arrives in invoke.
        host.service.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(
                IInCallAdapter.class.getClassLoader(), new Class<?>[] {IInCallAdapter.class}, host));
        // Sends the initial state (unmuted, earpiece) before any call exists, so the shell starts
        // with a known route.
        host.service.onCallAudioStateChanged(host.audioState);
        // Runs whatever the service posted to the main looper so the binding is complete when bind
        // returns.
        idle();
        return host;
    }

    /** A call comes in (ringing) or goes out (dialing); name is the network's caller name, or null. */
    public String addCall(String number, boolean incoming, String name) throws Exception {
        TelecomCall call = new TelecomCall();
        call.id = "TC@" + nextId++;
        call.number = number;
        call.name = name;
        call.direction = incoming ? Call.Details.DIRECTION_INCOMING : Call.Details.DIRECTION_OUTGOING;
        // Incoming calls start RINGING and outgoing ones DIALING; the direction field matches this
        // choice.
        call.state = incoming ? Call.STATE_RINGING : Call.STATE_DIALING;
        calls.put(call.id, call);
        service.addCall(parcel(call));
        idle();
        return call.id;
    }

    /** The call changes state (e.g. the other side answers, or hangs up). */
    public void setState(String id, int state) throws Exception {
        change(id, state);
        idle();
    }

    /**
     * Shared by the test-facing setState, endAll, holdActiveCalls and invoke; it does not idle, so
     * callers that batch changes idle once at the end. The id must name a call still in the map:
     * an unknown or already disconnected id leaves call null and the state assignment throws.
     */
    private void change(String id, int state) throws Exception {
        TelecomCall call = calls.get(id);
        call.state = state;
        // The call leaves the map before the update is sent, but the local reference still builds
        // the parcel, so the service sees the final DISCONNECTED state with cause LOCAL.
        if (state == Call.STATE_DISCONNECTED) {
            calls.remove(id);
        }
        service.updateCall(parcel(call));
    }

    /** Every call ends. */
    public void endAll() throws Exception {
        // Iterates over a copy of the ids because change removes each disconnected call from the
        // map during the loop.
        for (String id : new ArrayList<>(calls.keySet())) {
            change(id, Call.STATE_DISCONNECTED);
        }
        idle();
    }

    public CallAudioState audioState() {
        return audioState;
    }

    public static void idle() {
        // Runs all pending main-looper tasks, so service callbacks posted there have finished when
        // this returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static ParcelableCall parcel(TelecomCall call) {
        return new ParcelableCall.ParcelableCallBuilder()
                .setId(call.id)
                .setState(call.state)
                .setHandle(Uri.fromParts("tel", call.number, null))
                .setCallerDisplayName(call.name)
                .setCallDirection(call.direction)
                .setCapabilities(Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_SUPPORT_HOLD | Call.Details.CAPABILITY_MUTE)
                .setDisconnectCause(new DisconnectCause(call.state == Call.STATE_DISCONNECTED ? DisconnectCause.LOCAL : DisconnectCause.UNKNOWN))
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall();
    }

    /**
     * Puts every active call on hold except the one named, e.g. with TC@1 active, answering TC@2
     * first reports TC@1 as HOLDING and then TC@2 as ACTIVE, so at most one call stays active.
     */
    private void holdActiveCalls(String except) throws Exception {
        for (TelecomCall call : new ArrayList<>(calls.values())) {
            if (call.state == Call.STATE_ACTIVE && !call.id.equals(except)) {
                change(call.id, Call.STATE_HOLDING);
            }
        }
    }

    private void setAudioState(boolean muted, int route) throws Exception {
        // Keeps the supported route mask and replaces only mute and route, then reports the whole
        // new state to the service.
        audioState = new CallAudioState(muted, route, audioState.getSupportedRouteMask());
        service.onCallAudioStateChanged(audioState);
    }

    /** What the shell asks of telecom, through the adapter. */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        String name = method.getName();
        // Answered before recording, so the requests list holds only real telecom requests.
        if (name.equals("asBinder")) {
            return null;
        }
        StringBuilder request = new StringBuilder(name);
        for (Object arg : args == null ? new Object[0] : args) {
            request.append(' ').append(arg);
        }
        requests.add(request.toString());
        // Adapter methods that act on a call pass its id first; for mute and setAudioRoute the
        // first argument is not a String, so id stays null and is not used.
        String id = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : null;
        switch (name) {
            case "answerCall":
            case "unholdCall":
                holdActiveCalls(id);
                change(id, Call.STATE_ACTIVE);
                break;
            case "rejectCall":
                // A message is sent only when the reject asks for one (args[1] true) and gives
                // text (args[2] not null); it goes by SMS to the rejected call's number before the
                // call disconnects.
                if ((Boolean) args[1] && args[2] != null) {
                    RuntimeEnvironment.getApplication().getSystemService(SmsManager.class)
                            .sendTextMessage(calls.get(id).number, null, (String) args[2], null, null);
                }
                change(id, Call.STATE_DISCONNECTED);
                break;
            case "disconnectCall":
                change(id, Call.STATE_DISCONNECTED);
                break;
            case "holdCall":
                change(id, Call.STATE_HOLDING);
                break;
            case "mute":
                // Mute keeps the current route; setAudioRoute below keeps the current mute.
                setAudioState((Boolean) args[0], audioState.getRoute());
                break;
            case "setAudioRoute":
                setAudioState(audioState.isMuted(), (Integer) args[0]);
                break;
            // Other requests, such as tones, are recorded above but change no call or audio state.
            default:
                break;
        }
        return null;
    }

    /** The calls telecom still has, with their states. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (TelecomCall call : calls.values()) {
            // Each call prints as its id, number and the state name from Call's stateToString,
            // separated by commas; an empty map gives an empty string.
            text.append(text.length() > 0 ? ", " : "").append(call.id).append(' ').append(call.number)
                    .append(' ').append((String) ReflectionHelpers.callStaticMethod(Call.class, "stateToString",
                    ReflectionHelpers.ClassParameter.from(int.class, call.state)));
        }
        return text.toString();
    }
}
