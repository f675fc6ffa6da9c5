/*
 * Renders one device entry in a list and defines how it sorts against other entries of the same
 * kind. The layout is picked once at construction from a manager flag. Each bind caches the row's
 * views and inflates the stranger and recent-contact badges from stubs when they are missing. It
 * also records the touch-down position and fills the views from DeviceInfo. compareTo ranks
 * entries by contact and recent-cache status, then by display name through NameComparator groups,
 * initials and character types. When both names are empty it uses cache time instead.
 */
package com.oplus.fenlevia.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.conversation2.FenleViaApp
import tile.letter.AvatarLoader
import com.coui.appcompat.preference.COUIPreference
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager
import app.userinfo2.DeviceInfo
import pinyin.PinyinHelper
import sorting.NameComparator
import app.fenlevia.util.LogUtils

/**
 * device supplies every displayed value and all sort keys. mKey is what getKey returns, and
 * nameComparator provides compareNames and the pinyinEnabled switch used in compareTo.
 */
class NlDevicePreference(context: Context,
                         private val device: DeviceInfo,
                         private val mKey: String,
                         private val nameComparator: NameComparator): COUIPreference(context) {
    /**
     * View references stay null until the first bind and are replaced on each rebind.
     * updateDisplay writes through them with safe calls.
     */
    private var titleView: TextView? = null
    private var summaryView: TextView? = null
    private var photoView: ImageView? = null
    private var strangerFlagView: TextView? = null
    private var recentContactFlagView: TextView? = null
    private var itemView: View? = null
    /**
     * Coordinates of the latest ACTION_DOWN on the row, relative to the item view.
     */
    private var touchX: Float = 0F
    private var touchY: Float = 0F

    init {
        // The layout is chosen only here, so a later change to the manager's flag does not alter
        // rows that already exist.
        layoutResource = if (OplusObnoNixManager.instance
                .isObnoNixSmsEnable()
        ) {
            R.layout.preference_nl_devices_v2
        } else {
            R.layout.preference_nl_devices
        }
    }

    private fun updateDisplay() {

        titleView?.also {
            // Trailing whitespace is trimmed from the shown name, and a null name leaves the title
            // text null.
            it.text = device.displayName?.trimEnd()
        }

        summaryView?.also {
            // Only operateMode 2 shows the chat-by-all string; every other value, including
            // unexpected ones, shows the contacts-only string.
            it.text = if (device.operateMode == 2) {
                context.getString(R.string.nl_can_be_chatted_by_all)
            } else {
                context.getString(R.string.nl_can_be_chatted_by_contacts)
            }
        }

        val icon = device.icon
        // The device's own icon is shown only for contacts. A non-contact that has an icon still
        // gets the default avatar.
        if (icon != null && device.isContact) {
            photoView?.setImageDrawable(icon)
        } else {
            photoView?.setImageDrawable(AvatarLoader.loadDefaultAvatar(FenleViaApp.createThemedContext(), null))
        }

        // Both branches set visibility explicitly, so a reused row view never keeps a badge state
        // from an earlier binding.
        if (device.isContact) {
            strangerFlagView?.visibility = View.GONE
        } else {
            strangerFlagView?.visibility = View.VISIBLE
            strangerFlagView?.text = context.getString(R.string.nl_list_flag_stranger)
        }

        // The same isCacheValid test that shows this badge also adds 2 to the sort rank in
        // compareTo.
        if (device.isCacheValid()) {
            recentContactFlagView?.visibility = View.VISIBLE
            recentContactFlagView?.text = context.getString(R.string.nl_recent_contacts)
        } else {
            recentContactFlagView?.visibility = View.GONE
        }

    }
    /**
     * Returns the constructor key instead of the base key field, so the key stored on the base
     * Preference is not what callers see here.
     */
    override fun getKey(): String {
        return this.mKey
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        this.itemView = holder.itemView
        // The listener returns false, so the touch still reaches the row's normal click handling.
        // It only records ACTION_DOWN coordinates.
        itemView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                LogUtils.debug(TAG, " event : $event")
                if (event.action == MotionEvent.ACTION_DOWN) {
                    touchX = event.x
                    touchY = event.y
                }

                return false
            }

        })
        photoView = holder.findViewById(R.id.image_photo) as? ImageView
        (holder.findViewById(R.id.pref_item_arrow) as? ImageView)
        summaryView = holder.findViewById(R.id.summary) as? TextView
        titleView = holder.findViewById(R.id.title) as? TextView
        strangerFlagView = holder.findViewById(R.id.stranger_flag) as? TextView
        // The badge sits in a ViewStub. On the first bind of a fresh view the stub is inflated and
        // the badge looked up again, while later binds of the same view find it directly.
        if (strangerFlagView == null) {
            (holder.findViewById(R.id.stub_stranger) as ViewStub).inflate()
            strangerFlagView = holder.findViewById(R.id.stranger_flag) as? TextView
        }
        recentContactFlagView = holder.findViewById(R.id.recent_contact_flag) as? TextView
        if (recentContactFlagView == null) {
            (holder.findViewById(R.id.stub_recent_contact) as ViewStub).inflate()
            recentContactFlagView = holder.findViewById(R.id.recent_contact_flag) as? TextView
        }
        // Filling runs last, so every cached reference points into this holder before any text or
        // visibility is written.
        updateDisplay()
    }

    companion object {
        const val TAG = "NlDevicePreference"
    }

    /**
     * The custom ordering applies only when both sides are NlDevicePreference; any other
     * preference falls back to the base comparison.
     */
    override fun compareTo(other: Preference): Int {
        if (other !is NlDevicePreference) {
            return super.compareTo(other)
        }

        // The prefer rank: 3 > 2 > 1 > 0.
        var rankMy = if (device.isContact) 1 else 0
        // Example: a contact with a valid cache scores 1 + 2 = 3, a stranger with a valid cache 2,
        // a contact without one 1, and a stranger without one 0.
        if (device.isCacheValid()) {
            rankMy += 2
        }
        var rankOther = if (other.device.isContact) 1 else 0
        if (other.device.isCacheValid()) {
            rankOther += 2
        }

        // A higher rank returns -1, so rank 3 entries come before rank 0 entries.
        if (rankMy > rankOther) {
            return -1
        } else if (rankMy < rankOther) {
            return 1
        } else {
            val nameMy = device.displayName
            val nameOther = other.device.displayName
            // TextUtils.isEmpty treats null and zero-length names alike. A missing cacheTime
            // counts as 0L, and the entry with the larger cacheTime returns 1, so it sorts after
            // the smaller one.
            if (TextUtils.isEmpty(nameMy) && TextUtils.isEmpty(nameOther)) {
                // Names are both empty, use cache timestamp to compare.
                LogUtils.warn(TAG, "No display name to compare, use last contact timestamp.")
                if ((device.cacheTime ?: 0L) > (other.device.cacheTime ?: 0L)) {
                    return 1
                } else {
                    return if ((device.cacheTime ?: 0L) < (other.device.cacheTime ?: 0L)) -1 else 0
                }
            }

            val cmp = nameComparator
            // Group the names.
            val groupMy = NameComparator.getGroup(nameMy)
            val groupOther = NameComparator.getGroup(nameOther)
            // Different NameComparator groups settle the order outright, lower group first, before
            // initials are examined.
            if (groupMy != groupOther) {
                if (groupMy > groupOther) {
                    return 1
                } else {
                    return -1
                }
            }
            val initialMy = NameComparator.getInitial(groupMy, nameMy)
            val initialOther = NameComparator.getInitial(groupOther, nameOther)
            // Initials '0' and '#' are placeholders and skip this step, as do equal initials.
            // Otherwise the smaller char sorts first, so 'a' comes before 'c'.
            if (initialMy != '0' && initialOther != '0' && initialMy != '#' && initialOther != '#') {
                if (initialMy != initialOther) {
                    if (initialMy > initialOther) {
                        return 1
                    } else {
                        return -1
                    }
                }
            }

            // Same or placeholder initials: compare by the type of the first character,
            // then by the names themselves.
            // Type 2 characters are mapped to their initial letter, type 1 letters compare ignoring case.
            val type1: Int
            val type2: Int
            if (cmp.pinyinEnabled) {
                // At most one name can be empty here, since the both-empty case returned earlier,
                // and an empty name sorts first.
                if (nameMy.isNullOrEmpty()) {
                    return -1;
                } else {
                    val charMy = nameMy[0]
                    if (nameOther.isNullOrEmpty()) {
                        return 1;
                    } else {
                        val charOther = nameOther[0]
                        type1 = NameComparator.charType(charMy)
                        type2 = NameComparator.charType(charOther)
                        val initial1 = if (type1 == 2) {
                            PinyinHelper.getFirstLetter(charMy)
                        } else charMy
                        val initial2 = if (type2 == 2) {
                            PinyinHelper.getFirstLetter(charOther)
                        } else charOther
                        // Two names that start with type 2 characters are ordered by compareNames.
                        if (type1 == 2 && type2 == 2) {
                            cmp.collator.compare(nameMy, nameOther)
                            return cmp.compareNames(nameMy, nameOther)
                        } else if (type1 == 1 && type2 == 2) {
                            val lowLetter = initial1.lowercaseChar()
                            val lowLetter2 = initial2.lowercaseChar()
                            return if (lowLetter2 == lowLetter) {
                                -1
                            } else {
                                lowLetter - lowLetter2
                            }
                        } else if (type1 == 2 && type2 == 1) {
                            // This mirrors the previous case: returning 1 on a matching letter
                            // again puts the type 1 entry first.
                            val letter1 = initial1.lowercaseChar()
                            val letter2 = initial2.lowercaseChar()
                            return if (letter2 == letter1) {
                                1
                            } else {
                                letter1 - letter2
                            }

                        } else if (type1 == type2) {
                            // The type is same.
                            if (type1 == 1) {
                                // Type 1 names that share a lowercased initial fall through to
                                // compareNames, and different initials use the char gap.
                                val lowLetter = initial1.lowercaseChar()
                                val lowLetter2 = initial2.lowercaseChar()
                                return if (lowLetter2 == lowLetter) {
                                    cmp.compareNames(nameMy, nameOther)


                                } else {
                                    lowLetter - lowLetter2
                                }

                            } else {
                                return cmp.compareNames(nameMy, nameOther)
                            }
                        } else {
                            // Different type.
                            return type1 - type2
                        }
                    }
                }
            } else {
                // A null name is treated like an empty one.
                if (nameMy.isNullOrEmpty()) {
                    return -1;
                } else {
                    // Lowercased copies drive the case-insensitive match, while charType and the
                    // tie-break below use the raw first characters.
                    val charMy = nameMy[0].lowercaseChar()
                    if (nameOther.isNullOrEmpty()) {
                        return 1;
                    } else {
                        val charOther = nameOther[0].lowercaseChar()
                        type1 = NameComparator.charType(nameMy[0])
                        type2 = NameComparator.charType(nameOther[0])
                        if (type1 == type2) {
                            // The type is same.
                            if (type1 == 1) {
                                // When the first letters differ only in case, the lowercase one
                                // sorts first. If nameMy starts with 'a' (97) and nameOther with
                                // 'A' (65), the result is 65 - 97 = -32.
                                if (charMy == charOther && nameMy[0] != nameOther[0]) {
                                    return nameOther[0] - nameMy[0]
                                }
                                if (charMy == charOther) {
                                    return cmp.compareNames(nameMy, nameOther)
                                } else {
                                    return charMy - charOther
                                }
                            } else {
                                return cmp.compareNames(nameMy, nameOther)
                            }
                        } else {
                            // Different character types order by their numeric type value, lower
                            // first.
                            return type1 - type2
                        }
                    }
                }
            }
        }

        return -1
    }

}
