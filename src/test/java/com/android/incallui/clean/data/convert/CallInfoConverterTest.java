package com.android.incallui.clean.data.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.android.incallui.Call;
import com.android.incallui.CallList;
import com.android.incallui.ContactInfoCache;
import com.android.incallui.clean.domain.bean.CallInfo;
import com.android.incallui.clean.domain.bean.CallState;
import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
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

    @Before
    public void start() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
    }

    @After
    public void endCalls() {
        for (Call call : CallList.getInstance().getCalls()) {
            CallList.getInstance().onDisconnect(call);
        }
    }

    private static Call call(String id, String number, int state, String location) {
        Call call = new Call(id, number);
        call.setState(state);
        call.getContactInfo().location = location;
        return call;
    }

    private static CallInfo primary() {
        return CommonUseCaseProvider.INSTANCE.getCallInfoUseCases().buildPrimaryCallInfoObservableProperty().invoke().getValue();
    }

    @Test
    public void callListFeedsPrimaryAndSecondaryUseCases() {
        Call incoming = call("1", "650-253 0000", Call.State.INCOMING, "Mountain View");
        ContactInfoCache.ContactCacheEntry contact = incoming.getContactInfo();
        contact.name = "Ann";
        contact.yellowPageInfo = new YellowPageInfo();
        contact.yellowPageInfo.mMarkInfo = "Spam";
        contact.yellowPageInfo.mMarkInfoCounter = "12";
        contact.yellowPageInfo.mAntiFraudCenterNumber = "96110";
        CallList.getInstance().onCallAdded(incoming);

        CallInfo info = primary();
        assertEquals("650-253 0000", info.getNumber());
        assertEquals("\u200e(650) 253-0000", info.getDisplayNumber());
        assertEquals("Mountain View", info.getLocation());
        assertEquals("Ann", info.getContactInfo().getName());
        assertEquals(new Pair<>("Spam", "12"), info.getMarkInfo().getMarkInfo());
        assertEquals("96110", info.getMarkInfo().getFraudInfo());
        CallState state = CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildPrimaryCallStateObservableProperty().invoke().getValue();
        assertEquals(Call.State.INCOMING, state.getState());
        assertFalse(state.isTimerVisible());

        incoming.setState(Call.State.ACTIVE);
        CallList.getInstance().onUpdate(incoming);
        CallList.getInstance().onCallAdded(call("2", "6502530001", Call.State.ONHOLD, null));
        assertEquals("1", primary().getId());
        assertTrue(CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildPrimaryCallStateObservableProperty().invoke().getValue().isTimerVisible());
        assertEquals("2", CommonUseCaseProvider.INSTANCE.getCallInfoUseCases().buildSecondaryCallInfoObservableProperty().invoke().getValue().getId());
        CallState held = CommonUseCaseProvider.INSTANCE.getCallStateUseCases().buildSecondaryCallStateObservableProperty().invoke().getValue();
        assertEquals(Call.State.ONHOLD, held.getState());
        assertFalse(held.getSwapToSecondaryEnabled());
    }

    @Test
    public void locationFamilyNumberAndMaskingRules() {
        Call call = call("3", "12345", Call.State.INCOMING, "Unknown");
        CallList.getInstance().onCallAdded(call);
        assertEquals("", primary().getLocation());
        assertFalse(primary().isFamilyOrCornetGroupNumber());

        call.getContactInfo().location = "Shenzhen";
        CallList.getInstance().onUpdate(call);
        assertTrue(primary().isFamilyOrCornetGroupNumber());

        Settings.System.putInt(app.getContentResolver(), "incall_number_hide_setting", 1);
        call.setNumber("6502530000");
        call.getContactInfo().name = "Ann 6502530000";
        call.getContactInfo().isShowFdnName = true;
        call.getContactInfo().fdnName = "Desk";
        CallList.getInstance().onUpdate(call);
        CallInfo info = primary();
        assertEquals("\u200e(65*) ***-0000", info.getDisplayNumber());
        assertEquals("Ann 650***0000", info.getContactInfo().getName());
        assertEquals("Desk", info.getFdnInfo().getName());

        call.getContactInfo().isShowFdnName = false;
        call.getContactInfo().yellowPageInfo = new YellowPageInfo();
        call.getContactInfo().yellowPageInfo.mAntiFraudCenterNumber = "96110";
        call.getContactInfo().isWhiteListNumber = true;
        CallList.getInstance().onUpdate(call);
        assertNull(primary().getFdnInfo());
        assertNull(primary().getMarkInfo().getFraudInfo());
        assertNull(primary().getMarkInfo().getMarkInfo());
    }
}
