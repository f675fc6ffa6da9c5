/*
 * An Application subclass that registers itself in the component registry, loads the service
 * factories, and then runs the inherited init.
 */
package com.android.store_incallui

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import app.registry.ComponentRegistry
import com.android.incallui.OplusInCallApp

class ShellInCallApp(application: Application) : OplusInCallApp(application) {
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate() {
        // super.onCreate is not called; the registry entry and the factories are in place before
        // init runs.
        ComponentRegistry.instances[Application::class] = this
        installDecouplingProvider()
        init()
    }
}
