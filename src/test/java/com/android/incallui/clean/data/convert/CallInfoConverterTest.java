/*
 * Checks how shell calls become the CallInfo and CallState values the use cases publish. Calls are
 * added through a telecom host, their contact info is edited directly on the shell's Call objects,
 * and each CallList.onUpdate pushes the edit through, so the next read of the primary or secondary
 * value shows it. The network country is set to US before binding so numbers take that formatting.
 * The cases cover choice of primary and secondary, location cleanup, masking under the hide
 * setting, FDN names, and whitelist rules for mark and fraud info.
 */
package com.android.incallui.clean.data.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import app.fenlevia.start.TelecomHost;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.ContactInfoCache;
import com.android.incallui.clean.domain.bean.CallInfo;
import com.android.incallui.clean.domain.bean.CallState;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.oplus.share.OplusContactsInfoManager;
import com.android.incallui.oplus.share.YellowPageInfo;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallInfoConverterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private TelecomHost telecom;

    @Before
    public void start() throws Exception {
        // Set before binding so formatting follows US rules; for example 650-253 0000 is shown as
        // (650) 253-0000 behind a left-to-right mark.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        telecom = TelecomHost.bind();
    }

    @After
    public void endCalls() throws Exception {
        telecom.endAll();
    }

    // The shell's call for the telecom call with this number, with the location its lookup found.
    private static Call call(String number, String location) {
        // get() throws if no shell call has this number, so the telecom call must already exist;
        // numbers compare exactly as given, dashes and spaces included.
        Call call = CallList.getInstance().getCalls().stream().filter(c -> number.equals(c.getNumber())).findFirst().get();
        call.getContactInfo().location = location;
        // The location edit reaches the use cases only once onUpdate republishes the call.
        CallList.getInstance().onUpdate(call);
        return call;
    }

    private static CallInfo primary() {
        // invoke builds the observable and getValue reads its value at that moment, so each call
        // reflects the latest onUpdate.
        return CommonUseCaseProvider.INSTANCE.getCallInfoUseCases().buildPrimaryCallInfoObservableProperty().invoke().getValue();
    }

    @Test
    public void callListFeedsPrimaryAndSecondaryUseCases() throws Exception {
        String ringing = telecom.addCall("650-253 0000", true, null);
        Call incoming = call("650-253 0000", "Mountain View");
        ContactInfoCache.ContactCacheEntry contact = incoming.getContactInfo();
        contact.name = "Ann";
        contact.yellowPageInfo = new YellowPageInfo();
        contact.yellowPageInfo.mMarkInfo = "Spam";
        contact.yellowPageInfo.mMarkInfoCounter = "12";
        contact.yellowPageInfo.mAntiFraudCenterNumber = "96110";
        // A single onUpdate after all the contact edits publishes them together.
        CallList.getInstance().onUpdate(incoming);

        CallInfo info = primary();
        assertEquals("650-253 0000", info.getNumber());
        assertEquals("\u200e(650) 253-0000", info.getDisplayNumber());
        assertEquals("Mountain View", info.getLocation());
        assertEquals("Ann", info.getContactInfo().getName());
        assertEquals(new Pair<>("Spam", "12"), info.getMarkInfo().getMarkInfo());
        assertEquals("96110", info.getMarkInfo().getFraudInfo());
        CallState state = CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildPrimaryCallStateObservableProperty().invoke().getValue();
        assertEquals(Call.State.INCOMING, state.getState());
        // A ringing call has no timer; the primary's timer shows once the call is active.
        assertFalse(state.isTimerVisible());

        telecom.setState(ringing, android.telecom.Call.STATE_ACTIVE);
        // The answered call stays primary, and the second call, put on hold, becomes the
        // secondary.
        telecom.setState(telecom.addCall("6502530001", false, null), android.telecom.Call.STATE_HOLDING);
        Call background = call("6502530001", null);
        assertEquals(incoming.getId(), primary().getId());
        assertTrue(CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildPrimaryCallStateObservableProperty().invoke().getValue().isTimerVisible());
        assertEquals(background.getId(), CommonUseCaseProvider.INSTANCE.getCallInfoUseCases().buildSecondaryCallInfoObservableProperty().invoke().getValue().getId());
        CallState held = CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildSecondaryCallStateObservableProperty().invoke().getValue();
        assertEquals(Call.State.ONHOLD, held.getState());
        assertFalse(held.getSwapToSecondaryEnabled());
    }

    @Test
    public void locationFamilyNumberAndMaskingRules() throws Exception {
        telecom.addCall("12345", true, null);
        Call call = call("12345", "Unknown");
        // A location of Unknown is published as an empty string.
        assertEquals("", primary().getLocation());
        assertFalse(primary().isFamilyOrCornetGroupNumber());

        call.getContactInfo().location = "Shenzhen";
        CallList.getInstance().onUpdate(call);
        // The same number 12345 counts as a family or cornet group number once its location is
        // real, so the rule looks at the location as well as the number.
        assertTrue(primary().isFamilyOrCornetGroupNumber());

        // With this setting at 1 the number is masked: (650) 253-0000 becomes (65*) ***-0000.
        // Digits inside the name become 650***0000, keeping the first three and last four.
        Settings.System.putInt(app.getContentResolver(), "incall_number_hide_setting", 1);
        call.setNumber("6502530000");
        // The contact entry is refreshed for the new number first; the fields set after it are
        // what the following onUpdate publishes.
        OplusContactsInfoManager.updateContactInfo(OplusContactsInfoManager.getInstance(), call.getId());
        call.getContactInfo().name = "Ann 6502530000";
        call.getContactInfo().isShowFdnName = true;
        call.getContactInfo().fdnName = "Desk";
        CallList.getInstance().onUpdate(call);
        CallInfo info = primary();
        assertEquals("\u200e(65*) ***-0000", info.getDisplayNumber());
        assertEquals("Ann 650***0000", info.getContactInfo().getName());
        assertEquals("Desk", info.getFdnInfo().getName());

        // A whitelisted number loses both mark and fraud info even though its yellow page entry
        // has a fraud number, and FDN info is null once isShowFdnName is false.
        call.getContactInfo().isShowFdnName = false;
        call.getContactInfo().yellowPageInfo = new YellowPageInfo();
        call.getContactInfo().yellowPageInfo.mAntiFraudCenterNumber = "96110";
        call.getContactInfo().isWhiteListNumber = true;
        CallList.getInstance().onUpdate(call);
        assertNull(primary().getFdnInfo());
        assertNull(primary().getMarkInfo().getFraudInfo());
        assertNull(primary().getMarkInfo().getMarkInfo());

        call.getContactInfo().isWhiteListNumber = false;
        // Masking covers the mark text too, with the same three-and-four pattern as the name.
        call.getContactInfo().yellowPageInfo.mMarkInfo = "Spam 6502530000";
        CallList.getInstance().onUpdate(call);
        assertEquals("Spam 650***0000", primary().getMarkInfo().getMarkInfo().getFirst());
    }
}
