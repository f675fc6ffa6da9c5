/*
 * Forwards the host application's lifecycle to a single ShellInCallApp, which is created in
 * onCreate and given the base context saved earlier.
 */
package com.android.store_incallui

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * The host application's way into the in-call shell: it hands on its base context, its
 * configuration changes and its creation to one ShellInCallApp.
 */
object InCallUIAppUtil {
    private var baseContext: Context? = null
    private var inCallApp: ShellInCallApp? = null

    @JvmStatic
    fun attachBaseContext(base: Context) {
        baseContext = base
    }

    @JvmStatic
    fun onConfigurationChanged(newConfig: Configuration) {
        // There is no app before onCreate, so configuration changes that arrive earlier are
        // dropped.
        inCallApp?.onConfigurationChanged(newConfig)
    }

    @JvmStatic
    fun onCreate(application: Application) {
        val app = ShellInCallApp(application)
        // Falls back to the application's own base context when attachBaseContext was never
        // called.
        app.attachBaseContext(baseContext ?: application.baseContext)
        // Stored before its onCreate runs, so configuration changes during that call already reach
        // it; a second onCreate replaces it.
        inCallApp = app
        app.onCreate()
    }
}
