/*
 * Hosts ObnoNixPolicyFragment in the shared preference layout's fragment container. It applies the
 * dark force theme after super.onCreate and before setContentView.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import app.pritevik.BaseActivity
import com.oplus.fenlevia.R
import app.obnonix.settings.ObnoNixPolicyFragment

class ObnoNixPolicyActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setTheme(R.style.DarkForceStyle)
        setContentView(R.layout.activity_preference)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, ObnoNixPolicyFragment(), null)
        beginTransaction.commit()
    }
}
