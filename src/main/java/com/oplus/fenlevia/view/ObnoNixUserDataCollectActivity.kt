/*
 * Shows UserDataCollectFragment in the shared preference layout. The type extra, keyed by a string
 * resource, is read only for the log and becomes -1 when absent or when the intent is null.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import android.util.Log
import app.obnonix.settings.UserDataCollectFragment
import app.pritevik.BaseActivity
import com.oplus.fenlevia.R

class ObnoNixUserDataCollectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentType = intent?.getIntExtra(getString(R.string.data_type_extra), -1)
        Log.i("ObnoNixUserDataCollectActivity", "TYPE:$intentType")
        setTheme(R.style.DarkForceStyle)
        setContentView(R.layout.activity_preference)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, UserDataCollectFragment(), null)
            .commit()
    }
}
