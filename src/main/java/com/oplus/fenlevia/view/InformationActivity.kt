/*
 * Hosts InformationFragment in the shared preference layout. The back press goes to the fragment's
 * cancel dialog instead of the default behaviour that finishes the activity.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import app.pritevik.BaseActivity
import com.oplus.fenlevia.R

class InformationActivity : BaseActivity() {
    override fun onBackPressed() {
        InformationFragment.CancelDialog.showCancelDialog(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_preference)
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fragment_container, InformationFragment(), null)
        beginTransaction.commit()
    }
}
