/*
 * Gives adapters a read-write edit-mode flag that callers toggle.
 */
package app.selection

/** An adapter that shows its rows for selection while in edit mode. */
interface SelectionAware {
    var isEditMode: Boolean
}
