package app.dispatch2;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps the transitions, queued entries and host for a view transition set. Lists start empty,
 * while pendingTransitions and views start null.
 */
public final class ViewTransitionController {
  public final String tag = "ViewTransitionController";
  public final ArrayList<ViewTransition> transitions = new java.util.ArrayList<>();
  public final ArrayList<ViewTransition.Entry> queue = new java.util.ArrayList<>();
  public final TransitionHost host;
  public ArrayList<ViewTransition.Entry> pendingTransitions;
  public HashSet<View> views;
  private static final ArrayList<Object> registeredListeners = new ArrayList<>();

  public ViewTransitionController(TransitionHost host){
    this.host = host;
  }

  // Registers a listener under the transition's shared value id, held weakly by the shared values
  // and strongly by registeredListeners.
  public static void registerTransition(ViewTransition viewTransition, boolean b) {
    final androidx.constraintlayout.widget.SharedValues values =
            androidx.constraintlayout.widget.ConstraintLayout.getSharedValues();
    final int id = viewTransition.id;
    final TransitionListener listener = new TransitionListener();
    HashMap<Integer, HashSet<WeakReference<Object>>> values2 = values.mValuesListeners;
    HashSet<WeakReference<Object>> set = values2.get(id);
    // The listener set for an id is created on its first registration. Later registrations for
    // that id add to it.
    if (set == null) {
      set = new HashSet<>();
      values2.put(id, set);
    }
    // The map holds only a weak reference. The static list keeps the listener strongly reachable
    // after return.
    registeredListeners.add(listener);
    set.add(new WeakReference<>(listener));
  }
}
