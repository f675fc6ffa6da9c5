/*
 * Hosts DiscoverableSettingsFragment in the shared preference layout's fragment container. It
 * applies the dark force theme after super.onCreate and before the content view is set.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import app.pritevik.BaseActivity
import com.oplus.fenlevia.R
import app.obnonix.settings.DiscoverableSettingsFragment

class DiscoverableSettingsActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTheme(R.style.DarkForceStyle)
        setContentView(R.layout.activity_preference)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, DiscoverableSettingsFragment(), null)
        beginTransaction.commit()
    }
}
