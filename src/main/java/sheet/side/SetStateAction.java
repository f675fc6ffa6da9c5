/*
 * Wraps one fixed target state as a ViewCommand; performing it passes that state to the behavior's
 * setState, ignores the child and arguments, and always reports success.
 */
package sheet.side;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import accessibility.ViewCommand;

public final class SetStateAction implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SetStateAction(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override // accessibility.ViewCommand
    public final boolean perform(View child, ViewCommand.Arguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
