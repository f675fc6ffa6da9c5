/*
 * Two helpers on a lazily created shared instance: one copies the first of a list of phone numbers
 * onto a DeviceInfo, and the other decodes the image behind a content URI into a Drawable.
 */
package contact

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import app.userinfo2.DeviceInfo

/**
 * Reads a contact's photo and phone number for a nearby device that is a contact.
 */
class ContactPhotoLoader {
    companion object {
        /**
         * instance is a Lazy, so callers read instance.value, and the loader is built on first
         * access.
         */
        val instance = lazy { ContactPhotoLoader() }

        val contactsUri: Uri = ContactsContract.Contacts.CONTENT_URI
    }

    /** The device keeps the contact's first phone number (in department), or null when it has none. */
    fun fillPhoneNumbers(deviceInfo: DeviceInfo, phoneNumbers: List<String>) {
        // An empty list sets department to null.
        deviceInfo.department = phoneNumbers.firstOrNull()
    }

    /** The photo at uri, or null when there is no uri or it cannot be read. */
    fun loadPhoto(context: Context, uri: Uri?): Drawable? {
        uri ?: return null
        // Any thrown failure, such as a missing provider or a denied read, becomes null. A null
        // stream or an undecodable image also gives null.
        return runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input)?.let { BitmapDrawable(context.resources, it) }
            }
        }.getOrNull()
    }
}
