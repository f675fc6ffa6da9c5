/*
 * Callback contract for UI configuration changes; BaseActivity implements it to reorient.
 */
package app.pritevik

interface UiConfigListener {
    fun onUIConfigChanged()
}
