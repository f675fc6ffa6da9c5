/*
 * Binds a CallMessage to a call-log row. The status line shows a rejected, missed or duration
 * text, and the call direction decides which of two text views is visible and which way the
 * container leans. Each setter records a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears those bits under the object lock and updates only the views whose inputs
 * changed. Clicks and long clicks on the status and duration views come back as numbered callbacks
 * that pass the current entry, position and handler to the handler.
 */
package app.message.binding;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oplus.fenlevia.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.android.incallui.valmebex.generated.callback.OnClickListener;
import ui.longclick.LongClickListener;
import app.message.model.CallMessage;
import app.conversation.ui.MessageListFragment;

import java.util.Locale;

public final class CallItemBinding extends BaseCallItemBinding
    implements OnClickListener.Listener, LongClickListener.Callback {
  /**
   * Maps view ids that have no binding expressions to slots 4 to 6 of the binding array; slots 0
   * to 3 are found through their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    viewIdValues.put(R.id.message_time, 4);
    viewIdValues.put(R.id.check_box_view, 5);
    viewIdValues.put(R.id.remote_sender_info_hint, 6);
    sViewsWithIds = viewIdValues;
  }

  /**
   * Bit 0x1 marks position, 0x2 entry, 0x4 handler and 0x8 a full invalidate; the constructor's
   * invalidateAll replaces the initial -1 with 0x8 before the first pass.
   */
  public long mDirtyFlags = -1L;

  /**
   * The numbers given to these listeners are the source ids the callbacks switch on: 3 and 1 for
   * clicks, 4 and 2 for long clicks.
   */
  public final OnClickListener statusClickListener;
  public final LongClickListener statusLongClickListener;
  public final OnClickListener durationClickListener;
  public final LongClickListener durationLongClickListener;

  public CallItemBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 root, 1 container, 2 duration, 3 status, 4 timestamp, 5 check box, 6
    // subtitle.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private CallItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CheckBox) bindings[5]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    this.container.setTag(null);
    this.durationView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.statusView.setTag(null);

    setRootTag(root);
    statusClickListener = new OnClickListener(this, 3);
    statusLongClickListener = new LongClickListener(this, 4);
    durationClickListener = new OnClickListener(this, 1);
    durationLongClickListener = new LongClickListener(this, 2);
    // Sets only the full-invalidate bit, so the first pass both fills the texts and attaches the
    // listeners.
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1:
      case 3: {
        Integer position = mPosition;
        CallMessage entry = mEntry;
        MessageListFragment.MessageClickHandler handler = mHandler;
        // Entry, position and handler are read at click time, so changing the position or handler
        // needs no view update.
        if (handler != null) {
          handler.onViewClick(callbackArg_0, entry, position);
        }
        break;
      }
    }
  }

  @Override
  public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 2:
      case 4: {
        Integer position = mPosition;
        CallMessage entry = mEntry;
        MessageListFragment.MessageClickHandler handler = mHandler;
        // Returns true only when a handler took the long click; with no handler the event is left
        // unconsumed.
        if (handler != null) {
          handler.onLongClick(callbackArg_0, entry, position);
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void setHandler(@Nullable MessageListFragment.MessageClickHandler handler) {
    this.mHandler = handler;
    synchronized(this) {
      // Bit 0x4 lies outside both masks tested in executeBindings, so it only keeps
      // hasPendingBindings true until the next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void setEntry(@Nullable CallMessage entry) {
    this.mEntry = entry;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and reset under the lock, so a setter running at the same time marks its bit for
    // the next pass instead of having it lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CallMessage entry = mEntry;
    // Mask 0xa means the entry (0x2) changed or a full invalidate (0x8) is pending.
    long entryDirty = dirtyFlags & 0xaL;
    String statusText;
    int statusVisibility;
    int horizontalBias;
    int durationVisibility;
    if (entryDirty != 0) {
      int incoming;
      if (entry != null) {
        if (entry.getSource() == 1) {
          incoming = 1;
        } else {
          incoming = 0;
        }
        Context context = getRoot().getContext();
        int callType = entry.getCallType();
        statusText = "";
        // Call duration text, " mm:ss" or " hh:mm:ss"
        String durationText;
        // A duration text is built only for call types 1 and 2, the only types that use it below.
        if (callType != 1 && callType != 2) {
          durationText = "";
        } else {
          int totalSeconds = entry.getDuration();
          // Example: 3725 s gives 1 h, a 125 s remainder, 2 min and 5 s, shown as " 01:02:05".
          int hours = totalSeconds / 3600;
          int remainder = totalSeconds - hours * 3600;
          int minutes = remainder / 60;
          int seconds = remainder - minutes * 60;
          if (hours > 0) {
            // With at least an hour, a zero-minute part with leftover seconds rounds up to one
            // minute: 3605 s gives " 01:01:00".
            if (minutes == 0 && seconds > 0) {
              minutes++;
              seconds = 0;
            }
            durationText = String.format(Locale.getDefault(), " %02d:%02d:%02d", Integer.valueOf(hours),
                Integer.valueOf(minutes), Integer.valueOf(seconds));
          } else {
            // Under an hour, a whole number of minutes shows one second: 120 s gives " 02:01",
            // while 45 s gives " 00:45" and 0 s gives " 00:00".
            int shownSeconds = minutes > 0 && seconds == 0 ? seconds + 1 : seconds;
            durationText = String.format(Locale.getDefault(), " %02d:%02d", Integer.valueOf(minutes),
                Integer.valueOf(shownSeconds));
          }
        }
        int type = entry.getCallType();
        // Types -1 and 3 give the missed-call text, 5 the rejected text, and 1 and 2 the duration
        // text; any other type is logged and leaves the text empty.
        if (type != -1) {
          if (type == 5) {
            statusText = context.getString(R.string.rejected_call_v2);
          } else if (type == 1 || type == 2) {
            statusText = context.getString(R.string.call_duration_v2, durationText);
          } else if (type != 3) {
            Log.w("CallMessage", "Unknown call type: " + entry.getCallType());
          } else {
            statusText = context.getString(R.string.missed_call_v2);
          }
        } else {
          statusText = context.getString(R.string.missed_call_v2);
        }
      } else {
        // With no entry the row counts as not incoming and the status text is null.
        incoming = 0;
        statusText = null;
      }
      if (entryDirty != 0) {
        if (incoming != 0) {
          dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
        }
      }
      // Source 1 shows the duration view and hides the status view with bias 0; any other source
      // does the reverse with bias 1, moving the container to the other side.
      statusVisibility = incoming != 0 ? View.GONE : View.VISIBLE;
      horizontalBias = incoming ^ 1;
      durationVisibility = incoming != 0 ? View.VISIBLE : View.GONE;
    } else {
      durationVisibility = 0;
      statusVisibility = 0;
      horizontalBias = 0;
      statusText = null;
    }
    if ((dirtyFlags & 0xaL) != 0) {
      View containerView = this.container;
      float bias = horizontalBias;
      ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
      ConstraintLayout.LayoutParams constraintParams;
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
        constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
      } else {
        constraintParams = null;
      }
      // The bias is applied only when the container sits in a ConstraintLayout; setLayoutParams is
      // needed for the changed params to take effect.
      if (constraintParams != null) {
        constraintParams.horizontalBias = bias;
        containerView.setLayoutParams(constraintParams);
      }
      // Both views receive the same status string; their visibility decides which one is shown.
      TextViewBindingAdapter.setText(this.durationView, statusText);
      this.durationView.setVisibility(durationVisibility);
      TextViewBindingAdapter.setText(this.statusView, statusText);
      this.statusView.setVisibility(statusVisibility);
    }
    // Listeners are attached only on a full invalidate, since they never change after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.durationView.setOnClickListener(durationClickListener);
      this.durationView.setOnLongClickListener(durationLongClickListener);
      this.statusView.setOnClickListener(statusClickListener);
      this.statusView.setOnLongClickListener(statusLongClickListener);
    }
  }

  @Override
  public final void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter passes to notifyPropertyChanged; unknown ids return
    // false.
    if (22 == variableId) {
      setPosition((Integer) variable);
    }
    else if (21 == variableId) {
      setEntry((CallMessage) variable);
    }
    else if (9 == variableId) {
      setHandler((MessageListFragment.MessageClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
