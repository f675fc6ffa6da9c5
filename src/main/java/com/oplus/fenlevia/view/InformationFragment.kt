/*
 * A nickname editing page: onCreateView builds a size-limited name field and a Done button, and
 * onViewCreated then adds the cancel menu and fills the field from the launching activity's
 * intent. Done hands the current text to OplusObnoNixManager and closes the host activity. The
 * cancel menu item opens a bottom dialog through CancelDialog. The views live in nullable fields
 * assigned in onCreateView, and onViewCreated reads them, so it relies on that call order.
 */
package com.oplus.fenlevia.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.fenlevia.util.LogUtils
import app.desktopicon.BluetoothCancelClickListener
import app.obnonix.settings.ByteCountWatcher
import app.pritevik.ToolbarFragmentBase
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.coui.appcompat.edittext.COUICardSingleInputView
import com.oplus.fenlevia.imp.OplusObnoNixManager
import com.oplus.fenlevia.R
import com.oplus.fenlevia.utils.CommonUtils
import com.oplus.fenlevia.utils.EmojiLengthFilter

@SuppressLint("PrivateResource")
class InformationFragment : ToolbarFragmentBase(), Toolbar.OnMenuItemClickListener {

    /**
     * Assigned in onCreateView and read again in onViewCreated to prefill the name, so it must
     * already be set when the view is created.
     */
    var nameInput: COUICardSingleInputView? = null

    var doneButton: COUIButton? = null

    private var ssoid: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.information_fragment, container, false)

        nameInput = rootView.findViewById(R.id.information_name)
        doneButton = rootView.findViewById(R.id.information_done)

        // One size value drives both the visible counter and the input filter, which keeps the two
        // limits equal.
        val maxByteSize = CommonUtils.getMaxNameSize(context)

        nameInput?.editText?.setFastDeletable(true)
        nameInput?.setMaxCount(maxByteSize)
        // Assigning the array replaces any filters the EditText already had, leaving
        // EmojiLengthFilter as the only one.
        nameInput?.editText?.filters = arrayOf(
            EmojiLengthFilter(maxByteSize)
        )
        nameInput?.editText?.addTextChangedListener(ByteCountWatcher(this))

        // Done stores the new nickname on the network-less service and closes the page.
        doneButton?.setOnClickListener {
            // The text is passed as is, so a missing view or edit text sends null rather than an
            // empty string.
            OplusObnoNixManager.instance.setNickName(nameInput?.editText?.text?.toString())
            // If the fragment is detached, activity is null and the page stays open even though
            // the name was already sent.
            activity?.finish()
        }

        return rootView
    }

    override val title: String
        get() = getString(R.string.nl_information)

    /**
     * Returns true on every call, including a null item or an unknown id, so the toolbar treats
     * each click as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == R.id.menu_cancel) {
                CancelDialog.showCancelDialog(activity)
            } else {
                LogUtils.error(TAG, "invalid menu id")
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.inflateMenu(R.menu.action_menu_disable)
        // The cancel item only reaches onMenuItemClick because this fragment registers itself as
        // the toolbar's listener here.
        toolbar?.setOnMenuItemClickListener(this)

        // Both extras are optional. A missing or empty name leaves the field as inflated, and
        // ssoid is only stored.
        var name: String? = null
        val intent = activity?.intent
        if (intent != null && intent.hasExtra("extra_key_name")) {
            name = intent.getStringExtra("extra_key_name")
        }
        if (intent != null && intent.hasExtra("extra_key_ssoid")) {
            ssoid = intent.getStringExtra("extra_key_ssoid")
        }

        LogUtils.info(TAG, "onResume")
        if (nameInput != null && !TextUtils.isEmpty(name)) {
            // EDITABLE keeps the buffer editable, so the user can change the prefilled name.
            nameInput?.editText?.setText(name, TextView.BufferType.EDITABLE)
        }
    }

    object CancelDialog {

        fun showCancelDialog(activity: Activity?) {
            val listener: DialogInterface.OnClickListener =
                BluetoothCancelClickListener(2, activity)

            // With a null activity no dialog appears. The neutral quit button runs the listener,
            // and the negative button has no listener and only dismisses the dialog.
            if (activity != null) {
                COUIAlertDialogBuilder(
                    activity, R.style.COUIAlertDialog_Bottom
                ).setTitle(
                    R.string.nl_information_cancel_dialog_title
                ).setNeutralButton(
                    R.string.nl_information_cancel_dialog_quit, listener
                ).setNegativeButton(
                    R.string.nl_information_cancel, null
                ).show()
            }
        }
    }

    companion object   {
        private const val TAG = "InformationFragment_devuser"
        const val UNSET_VALUE = 0
    }
}
