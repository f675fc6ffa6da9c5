/*
 * Base for modules built by reflection. Subclasses name a class path and can give constructor
 * parameter types and arguments. create builds the instance and returns null when the result is
 * not a T.
 */
package com.android.oplus.module

import com.android.incallui.oplus.utils.ReflectionHelper
import com.android.oplus.share.Singleton

abstract class ModuleCreator<T: Any>: Singleton<T>() {

    var mCreated: Boolean = false

    override fun create(): T? {
        // Set before the reflective call, so it stays true even if construction returns null or
        // throws.
        mCreated = true
        return ReflectionHelper.newInstanceByConstructor(getClassPath(), getParameterTypes(), getParameterArgs())
                as? T
    }

    override fun get(): T? {
        // Once mCreated is set, this returns mInstance directly and no longer delegates to
        // super.get.
        if (mCreated) {
            return mInstance
        } else {
            return super.get()
        }
    }

    abstract fun getClassPath(): String

    /**
     * getParameterTypes and getParameterArgs return null by default; subclasses that need
     * constructor arguments override both.
     */
    open fun getParameterTypes(): Array<Class<*>>? {
        return null
    }

    open fun getParameterArgs(): Array<Any?>? {
        return null
    }

}
