/*
 * Builds call buttons from integer ids. makeButton switches on the id, constructs the matching
 * nested type of BaseCallButton with the given Context, and hands it back as a CallButton.
 */
package com.android.incallui.oplus.callbutton.callbuttonattribute;

import android.content.Context;

public class CallButtonFactory {
    /**
     * Every call builds a new button. Ids 0 to 14 each map to one nested button type; any other
     * id, negatives included, yields null, so callers must check the result before use.
     */
    public static CallButton makeButton(int buttonId, Context context) {
        // The case values are bare integers with no named constants here, so any code that stores
        // button ids must use these exact numbers; renumbering a case changes which button an
        // existing id yields.
        switch (buttonId) {
            case 0:
                return new BaseCallButton.RecordButton(context);
            case 1:
                return new BaseCallButton.ContactsButton(context);
            case 2:
                return new BaseCallButton.TransferButton(context);
            case 3:
                return new BaseCallButton.HoldButton(context);
            case 4:
                return new BaseCallButton.SwapButton(context);
            case 5:
                return new BaseCallButton.CloseVideoButton(context);
            case 6:
                return new BaseCallButton.AddCallButton(context);
            case 7:
                return new BaseCallButton.MergeButton(context);
            case 8:
                return new BaseCallButton.MuteButton(context);
            case 9:
                return new BaseCallButton.SwitchCameraButton(context);
            case 10:
                return new BaseCallButton.ChangeToVideoButton(context);
            case 11:
                return new BaseCallButton.ChangeToVoiceButton(context);
            case 12:
                return new BaseCallButton.RttButton(context);
            case 13:
                return new BaseCallButton.NotesButton(context);
            case 14:
                return new BaseCallButton.KeypadButton(context);
            // A new nested button type also needs its own case above, or ids meant for it land
            // here and yield null.
            default:
                // Unknown button id
                return null;
        }
    }
}
