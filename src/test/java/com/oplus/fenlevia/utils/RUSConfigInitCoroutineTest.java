/*
 * Robolectric test that the helper's update receiver is registered without the test registering
 * it. The receiver must reread the picture send/receive setting only when the helper's own config
 * name is in a ROM update broadcast. The receive helper sends such a broadcast, runs the main
 * looper so the receiver handles it, and returns the helper's current value.
 */
package com.oplus.fenlevia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class RUSConfigInitCoroutineTest {

    private static final String SETTING = "beacon_link_conversation_receive_send_pic_disable";

    /**
     * The config names go in as a string array list extra; idling the main looper delivers the
     * broadcast before the value is read.
     */
    private static boolean receive(Application app, String... configs) {
        Intent update = new Intent("oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS");
        update.putStringArrayListExtra("ROM_UPDATE_CONFIG_LIST", new ArrayList<>(Arrays.asList(configs)));
        app.sendBroadcast(update);
        shadowOf(Looper.getMainLooper()).idle();
        return RUSConfigUpdateHelper.INSTANCE.getReceiveSendPicDisable().getValue();
    }

    @Test
    public void startRegistersReceiverThatRereadsPictureSettingForItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiver rus = RUSConfigUpdateHelper.INSTANCE.getRusReceiver();
        boolean registered = false;
        // Registration may not be done when the test starts. The test therefore polls up to 200
        // times at 10 ms, about two seconds, for this receiver with this action in its filter.
        for (int i = 0; i < 200 && !registered; i++) {
            Thread.sleep(10);
            for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
                registered |= w.getBroadcastReceiver() == rus && w.getIntentFilter().hasAction("oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS");
            }
        }
        assertTrue(registered);
        shadowOf(app).grantPermissions("oplus.permission.OPLUS_COMPONENT_SAFE");

        // With the setting at "1" and the helper's config in the list, the value reads true. After
        // the setting changes to "0", a broadcast naming only another config leaves it true. Only
        // a broadcast naming the helper's config brings it to false.
        Settings.System.putString(app.getContentResolver(), SETTING, "1");
        assertTrue(receive(app, "other_config", "comm_fenlevia_rus_config"));
        Settings.System.putString(app.getContentResolver(), SETTING, "0");
        assertTrue(receive(app, "other_config"));
        assertEquals(false, receive(app, "comm_fenlevia_rus_config"));
    }
}
