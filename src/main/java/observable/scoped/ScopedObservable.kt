package observable.scoped

import java.util.Observable

/*
 * An observable object that maintains a scoped value and a default value. Observers
 * receive the scoped value while one is set, otherwise the default value.
 */
open class ScopedObservable<SCOPE>(defaultValue: Boolean?) : Observable() {

    /**
     * Values arrive as Boolean? and the cast to SCOPE? is unchecked, so nothing is verified at
     * runtime here.
     */
    private var defaultValue: SCOPE? = defaultValue as SCOPE?
    private var scopedValue: SCOPE? = null
    private var active = false

    /**
     * Clear scope value immediately and notify the observers.
     */
    fun clear() {
        active = false
        scopedValue = null
        // Without setChanged, java.util.Observable.notifyObservers does nothing.
        setChanged()
        val current = synchronized(this) {
            if (active) {
                scopedValue
            } else {
                defaultValue
            }
        }
        notifyObservers(current)
    }

    /**
     * Defines which type value is used as default the value.
     * @param value default value
     */
    open fun setDefaultValue(value: Boolean?) {
        synchronized(this) {
            defaultValue = value as SCOPE?
            active = false
            scopedValue = null
            setChanged()
            // Active was just set to false, so observers here always receive the new default
            // value.
            notifyObservers(if (active) {
                scopedValue
            } else {
                defaultValue
            })
        }
    }

    /**
     * Sets the scoped value and notifies the observers.
     * @param value new value to set
     */
    open fun setValue(value: Boolean?) {
        synchronized(this) {
            active = true
            scopedValue = value as SCOPE?
            setChanged()
            // Active was just set to true, so observers here always receive the new scoped value.
            notifyObservers(if (active) {
                scopedValue
            } else {
                defaultValue
            })
        }
    }
}
