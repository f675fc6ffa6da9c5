/*
 * Shows a single policy page inside the shared preference layout, chosen by the intent's integer
 * "policy_type" extra. The activity closes at once when obnonix is unsupported or when the type
 * matches no page. When the page was opened from the welcome page, finish drops the exit
 * animation.
 */
package com.oplus.fenlevia.view

import android.os.Bundle
import android.util.Log
import app.fenlevia.util.AppFeatureProviderUtils
import app.fenlevia.util.LogUtils
import app.conversation2.FenleViaApp
import app.util.CommonUtils.getSafeBooleanExtra
import app.obnonix.settings.PersonalInfoProtectFragment
import app.obnonix.settings.PolicyInfoListBaseFragment
import app.obnonix.settings.PrivacyPolicyFragment
import app.obnonix.settings.UserAgreementFragment
import app.pritevik.BaseActivity
import com.oplus.fenlevia.R
import com.oplus.fenlevia.imp.OplusObnoNixManager

class NlPolicyPersonalInfoProtectActivity : BaseActivity() {

    /**
     * Set in onCreate from the intent and read in finish. An early finish in onCreate runs while
     * it is still false, so the default animation plays.
     */
    private var fromWelcomePage = false

    override fun finish() {
        super.finish()
        if (fromWelcomePage) {
            // A zero-zero transition turns off the exit animation. It runs after super.finish so
            // that it applies to this closing activity.
            this.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishes early on devices without obnonix support. The return skips layout and
        // fragment setup.
        if (!OplusObnoNixManager.isObnoNixSupport(FenleViaApp.appContext)) {
            finish()
            return
        }

        setTheme(R.style.DarkForceStyle)
        setContentView(R.layout.activity_preference)

        // A null intent and any exception while reading the extra both become -1, which the when
        // below maps to no page.
        val policyType = intent?.let {
            try {
                intent.getIntExtra("policy_type", -1)
            } catch (e: Exception) {
                LogUtils.debug("IntentUtils", e.toString())
                -1
            }
        } ?: -1

        // Read before the possible finish below, so a closing page opened from the welcome page
        // skips its animation.
        fromWelcomePage = getSafeBooleanExtra(intent, "policy_from_welcome_page")
        Log.d("NlPolicyPersonalInfoProtectActivity", "onCreate, POLICY_TYPE, $policyType")
        // 1 shows the user agreement. 2 shows the personal info page on CN versions and the
        // privacy policy otherwise. Any other value yields null, and the activity finishes without
        // content.
        val fragment: PolicyInfoListBaseFragment? = when (policyType) {
            1 -> UserAgreementFragment()
            2 ->
                if (AppFeatureProviderUtils.isCnVersion(FenleViaApp.appContext)) {
                    PersonalInfoProtectFragment()
                } else {
                    PrivacyPolicyFragment()
                }

            else -> {
                null
            }
        }

        when (fragment) {
            null -> finish()
            else -> supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, null)
                .commit()
        }
    }
}
