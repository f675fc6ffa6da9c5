// Stand-in for the in-call module's ringtone listener: told when the ringing call's info changes.
package com.internal_dependency;

public interface IncommingRingtoneListener {
    void onCallInfoupdate(int callState, int slotId);
}
