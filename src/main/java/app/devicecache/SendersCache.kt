/*
 * Caches message senders in memory, indexed both by number and by id, and keeps them in step with
 * stored and contact data. Under lock, init's background pass loads all senders from DbUtils once.
 * It then refreshes their contact details when the load changed the cache or a refresh was forced,
 * and registers observers for sender and contact changes. refreshContactInfo swaps or clears
 * cached entries, writes them back and hands them to a callback, while two LiveData fields report
 * load completion and contact updates. Lookups and setSender use the concurrent maps without
 * taking the lock.
 */
package app.devicecache

import android.content.Context
import android.database.ContentObserver
import androidx.lifecycle.MutableLiveData
import app.audio.BackgroundWorkHandler
import app.fenlevia.network.ObnoNixUris
import app.fenlevia.util.LogUtils
import app.conversation.ContactInfo2
import app.db.DbUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object SendersCache {
    /**
     * Keyed by the number exactly as stored; lookups fall back to a formatted key on a miss.
     */
    private val sendersByNumber = ConcurrentHashMap<String, ContactInfo2>()
    private val sendersById = ConcurrentHashMap<Long, ContactInfo2>()
    private val lock = Any()

    @JvmField
    @Volatile
    var initialized: Boolean = false

    private val contactsHelper = ContactsMonitor()

    @Volatile
    private var contactsChanged: Boolean = false

    @Volatile
    private var observerRegistered: Boolean = false

    @Volatile
    private var contactsObserverRegistered: Boolean = false

    @JvmField
    @Volatile
    var forceRefresh: Boolean = false

    @JvmField
    var appContext: Context? = null

    val initializedLiveData = MutableLiveData<Boolean>()
    val contactsChangedLiveData = MutableLiveData<Boolean>()
    @JvmField
    val unknownSender: ContactInfo2 = ContactInfo2().apply {
        contactsId = 0L
        number = "no-num"
    }

    fun getSenderById(senderId: Long): ContactInfo2? {
        return sendersById[senderId]
    }

    /**
     * Tries the raw key first; on a miss, except for the sentinel, it retries with
     * ContactInfo2.format(key, ""), returning null when that result is empty or also absent.
     */
    fun getSenderByNumber(key: String): ContactInfo2? {
        var sender = sendersByNumber[key]
        if (sender == null && key != "no-num") {
            val fmtNum = ContactInfo2.format(key, "")
            if (!fmtNum.isNullOrEmpty()) {
                sender = sendersByNumber[fmtNum]
                if (sender != null) {
                    LogUtils.debug("SendersCache", "Got sender by format number.")
                }
            }
        }
        return sender
    }

    fun setSender(number: String, sender: ContactInfo2) {
        // Puts the same object in both maps; entries under other numbers or ids are left as they
        // are.
        sendersByNumber[number] = sender
        sendersById[sender.id] = sender
    }

    @JvmStatic
    fun init(context: Context, onSendersChanged: ((List<ContactInfo2>) -> Unit)? = null) {
        appContext = context.applicationContext
        if (initialized) {
            return
        }
        // initialized is checked above outside the lock, so a second call made before this pass
        // finishes still launches; the !initialized test below then skips the reload.
        GlobalScope.launch(Dispatchers.IO) {
            LogUtils.debug("SendersCache", "Launch: inited: $initialized")
            // 1. load cached data
            synchronized(lock) {
                // Counted before loading so contactsChanged shows whether the load grew the map: 0
                // before and 5 after sets it and triggers the refresh in step 2.
                val oldCnt = sendersById.size
                if (!initialized) {
                    // first time init
                    DbUtils.getAllSenders(context).forEach { sender ->
                        val number = sender.number
                        if (!number.isNullOrEmpty()) {
                            sendersByNumber[number] = sender
                            // While unknownSender's id is not positive, the first loaded sender
                            // with the sentinel number lends it its id.
                            if (unknownSender.id <= 0 && number == "no-num") {
                                unknownSender.id = sender.id
                            }
                        }
                        sendersById[sender.id] = sender
                    }
                    contactsChanged = oldCnt != sendersById.size
                    initializedLiveData.postValue(true)
                    initialized = true
                }

                // 2. update senders
                if (contactsChanged || forceRefresh) {
                    val uniqSet = HashSet(sendersByNumber.keys)
                    val updated = refreshContactInfo(uniqSet, onSendersChanged)
                    if (updated) {
                        contactsChangedLiveData.postValue(true)
                    }
                    contactsChanged = false
                    forceRefresh = false
                }

                // 3. init senders observer
                try {
                    if (!observerRegistered) {
                        appContext?.contentResolver?.registerContentObserver(
                            ObnoNixUris.SendersUris.SENDERS_URI,
                            true,
                            ContactsObserver
                        )
                        observerRegistered = true
                    }
                } catch (e: Throwable) {
                    LogUtils.error("SendersCache", "registerContentObserver: exception: $e")
                }

                // 4. init contacts observer
                try {
                    if (!contactsObserverRegistered && appContext != null) {
                        contactsObserverRegistered = contactsHelper.registerObserver(appContext!!)
                    }
                } catch (e: Throwable) {
                    LogUtils.error("SendersCache", "registerContactsObserver: exception: $e")
                }
                LogUtils.debug("SendersCache", "loaded: count: $oldCnt -> ${sendersById.size}, forceRefresh: $forceRefresh")
            }
        }
    }

    private object ContactsObserver : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // Cancels work queued under key -4 before queuing a new ContactChangeTask with a 100
            // ms delay, so a burst of notifications ends in one task after the last of them.
            BackgroundWorkHandler.cancel(-4)
            BackgroundWorkHandler.postDelayed(
                -4,
                100L,
                ContactChangeTask(selfChange)
            )
        }
    }

    /**
     * Returns false at once when appContext is unset. For each number DbUtils reports, a cached
     * sender whose data differs is replaced by the fresh object carrying the old id, and a cached
     * contact with no fresh data becomes a stranger; numbers missing from the cache are ignored.
     * Changes are written back in one updateSenderInfo call and passed to onSendersChanged, and
     * true is returned only when at least one changed.
     */
    internal fun refreshContactInfo(
        fullPhoneNumberSet: HashSet<String>,
        onSendersChanged: ((List<ContactInfo2>) -> Unit)?
    ): Boolean {
        val appCtx = appContext ?: return false
        LogUtils.debug("SendersCache", "refreshContactInfo: number count: ${fullPhoneNumberSet.size}")
        val changeContactInfos = mutableListOf<ContactInfo2>()
        DbUtils.querySenderInfo(appCtx, fullPhoneNumberSet) { num, contactInfo ->
            val existedContact = getSenderByNumber(num)
            if (existedContact != null) {
                if (contactInfo != null) {
                    if (ContactInfo2.isChanged(existedContact, contactInfo)) {
                        contactInfo.id = existedContact.id
                        sendersById[existedContact.id] = contactInfo
                        // Stored under num as queried: if the match came via the formatted
                        // fallback, num gains the new object while the formatted key keeps the old
                        // one.
                        sendersByNumber[num] = contactInfo
                        changeContactInfos.add(contactInfo)
                        LogUtils.debug("SendersCache", "refreshContactInfo: contact info changed: ${existedContact.id}")
                    }
                } else if (existedContact.isContact()) {
                    // contact -> stranger
                    existedContact.fullName = null
                    existedContact.contactsId = 0L
                    existedContact.photoUri = null
                    changeContactInfos.add(existedContact)
                    LogUtils.debug("SendersCache", "refreshContactInfo: contact -> stranger: ${existedContact.id}")
                }
            }
        }
        val cnt = changeContactInfos.size
        LogUtils.debug("SendersCache", "refreshContactInfo: Has $cnt contacts info changed.")
        if (cnt > 0) {
            DbUtils.updateSenderInfo(appCtx, changeContactInfos)
            onSendersChanged?.invoke(changeContactInfos)
            return true
        }
        return false
    }
}
