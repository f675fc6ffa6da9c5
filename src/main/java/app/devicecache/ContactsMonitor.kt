/*
 * The observer cancels any pending refresh and posts it again under id -3, so a burst of
 * phone-book changes reloads once, one second after the last change. refresh forces SendersCache
 * to reload and passes an NlDevicesUpdater, which, for each changed sender, updates every nearby
 * device whose department equals that sender's number.
 */
package app.devicecache

import android.content.Context
import android.database.ContentObserver
import android.provider.ContactsContract
import app.audio.BackgroundWorkHandler
import app.conversation.ContactInfo2
import app.obnonix.ObnoNixData

/**
 * Watches the phone book. A change reloads the senders and re-reads their contact data; the
 * senders whose contact data changed are then written into the nearby devices they belong to.
 */
class ContactsMonitor {
    object Constants {
        /** Background work id of the debounced refresh. */
        const val code = -3

        class NlDevicesUpdater(private val monitor: ContactsMonitor) : (List<ContactInfo2>) -> Unit {
            override fun invoke(changed: List<ContactInfo2>) {
                // With no nearby device list yet, there is nothing to update.
                val devices = ObnoNixData.nearDevices.value ?: return
                changed.forEach { sender ->
                    devices.filter { it.department == sender.number }
                        .forEach { ObnoNixData.updateDeviceContactInfo(sender, it.deviceId) }
                }
            }
        }
    }

    private val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // Without the cancel, the earlier message would still fire on time and run the
            // replaced job early, which would undo the debounce.
            BackgroundWorkHandler.cancel(Constants.code)
            BackgroundWorkHandler.postDelayed(Constants.code, 1000L) { refresh() }
        }
    }

    fun registerObserver(context: Context): Boolean {
        context.contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer)
        return true
    }

    private fun refresh() {
        val appContext = SendersCache.appContext ?: return
        // The flags are reset first so init reloads rather than returning early.
        SendersCache.initialized = false
        SendersCache.forceRefresh = true
        SendersCache.init(appContext, Constants.NlDevicesUpdater(this))
    }
}
