/*
 * Implementers redraw on refresh from the data they already hold.
 */
package ui;

/**
 * A screen part that can redraw itself from its current data.
 */
public interface UiController {
    void refresh();
}
