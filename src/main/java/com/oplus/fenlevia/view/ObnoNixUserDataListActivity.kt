/*
 * Hosts UserDataListFragment in the shared preference layout. The welcome-page flag read in
 * onCreate is checked again in finish.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import app.obnonix.settings.UserDataListFragment
import app.pritevik.BaseActivity
import app.util.CommonUtils.getSafeBooleanExtra
import com.oplus.fenlevia.R

class ObnoNixUserDataListActivity : BaseActivity() {

    private var fromWelcomePage = false

    override fun finish() {
        super.finish()
        // A zero-zero transition after super.finish turns off the exit animation, but only for
        // launches from the welcome page.
        if (fromWelcomePage) {
            this.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.DarkForceStyle)
        setContentView(R.layout.activity_preference)
        fromWelcomePage = getSafeBooleanExtra(intent, "policy_from_welcome_page")
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, UserDataListFragment(), null)
            .commit()
    }
}
