/*
 * Holds one value and notifies java.beans listeners when it is replaced. Listeners register and
 * unregister through the add and remove methods. setValue stores the new value before it fires an
 * event named by description, so listeners that call getValue see the new value. getValue only
 * reads and never notifies.
 */
package com.android.incallui.clean.domain.bean

import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport

/**
 * ObservableProperty
 * An obvervable property.
 *
 */
class ObservableProperty<T>(private var property: T, private val description: String = "") {

    /**
     * description serves both as the source bean of each event and as its property name.
     */
    private val propertyChangeSupport = PropertyChangeSupport(description)

    /**
     *  add a listener to property's change
     */
    fun addPropertyChangeListener(listener: PropertyChangeListener) {
        propertyChangeSupport.addPropertyChangeListener(listener)
    }


    /**
     * remove a listener on the property
     */
    fun removePropertyChangeListener(listener: PropertyChangeListener) {
        propertyChangeSupport.removePropertyChangeListener(listener)
    }

    fun getValue(): T {
        return property
    }


    fun setValue(newProperty: T) {
        val oldProperty = property
        property = newProperty
        // PropertyChangeSupport skips the event when old and new values are equal and both
        // non-null, and it calls listeners synchronously on the setter's thread.
        propertyChangeSupport.firePropertyChange(description, oldProperty, property)
    }
}
