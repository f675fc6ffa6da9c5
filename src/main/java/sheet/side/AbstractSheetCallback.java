/*
 * Abstract base that implements SheetEventCallback and adds no members of its own.
 */
package sheet.side;

public abstract class AbstractSheetCallback implements SheetEventCallback {
}
