/*
 * Binds a ConversationEntry to a conversation row and handles taps on it. Setters record dirty
 * bits and request a rebind. executeBindings snapshots and clears the bits, then recomputes the
 * time text when the formatter or entry changed, and the names, visibilities and avatar when the
 * entry changed. The avatar source is chosen by conversation type and handed to Coil, which loads
 * it asynchronously. A tap either toggles selection in edit mode, refreshing only that row, or
 * opens MessageActivity for the conversation, with entry, position and listener read at tap time.
 */
package app.message.binding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.ConversationListFragment;
import com.oplus.fenlevia.conversation.ui.MessageActivity;
import com.oplus.fenlevia.conversation.ui.widget.CustomHintRedDotView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import tile.letter.AvatarLoader;
import com.android.incallui.valmebex.generated.callback.OnClickListener;
import app.conversation.ContactInfo2;
import app.conversation.ConversationEntity;
import app.conversation.ConversationEntry;
import app.conversation.Message2;
import app.userinfo2.DeviceInfo;
import app.obnonix.DeviceInfoCache;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import app.fenlevia.util.LogUtils;
import selection.SelectionState;
import app.audio.TimeFormatHelper;

public final class ConversationItemBinding extends BaseConversationItemBinding
    implements OnClickListener.Listener {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    // These ids place views without binding expressions in slots 8 to 15; slots 0 to 7 are the
    // bound views.
    viewIdValues.put(R.id.gl_photo, 8);
    viewIdValues.put(R.id.gl_name, 9);
    viewIdValues.put(R.id.unreadMark, 10);
    viewIdValues.put(R.id.name_barrier, 11);
    viewIdValues.put(R.id.message_timestamp_barrier, 12);
    viewIdValues.put(R.id.horizontal_gl, 13);
    viewIdValues.put(R.id.check_box_view, 14);
    viewIdValues.put(R.id.conversation_list_item_divider, 15);
    sViewsWithIds = viewIdValues;
  }

  /**
   * Bit 0x1 marks position, 0x2 formatter, 0x4 entry, 0x8 listener and 0x10 a full invalidate,
   * which replaces the initial -1 in the constructor.
   */
  public long mDirtyFlags = -1L;

  public final OnClickListener rootClickListener;

  public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: 0 item root, 1 avatar, 2 preview, 3 previous sender, 4 name, 5 sender, 6
    // date-time, 7 time, 10 unread mark, 14 check box, 15 divider; the other mapped views are not
    // kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private ConversationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (CheckBox) bindings[14]
        , (View) bindings[15]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (COUIRoundImageView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (CustomHintRedDotView) bindings[10]
        );
    this.dateTimeView.setTag(null);
    this.itemRoot.setTag(null);
    this.nameView.setTag(null);
    this.previewView.setTag(null);
    this.prevSenderView.setTag(null);
    this.roundImageView.setTag(null);
    this.senderView.setTag(null);
    this.timeView.setTag(null);

    setRootTag(root);
    rootClickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ConversationEntry entry = mEntry;
    Integer position = mPosition;
    ConversationListFragment.ViewModelAdapterPair listener = mListener;
    // Without a listener a tap does nothing. With one, the position must be set because it is
    // unboxed, and the entry must be set because it is dereferenced on both paths.
    if (listener != null) {
      int positionValue = position;
      SelectionState viewModel = listener.getViewModel();
      // In edit mode a tap toggles selection instead of opening the conversation; the
      // selection_change payload lets the adapter refresh just that row partially.
      if (viewModel.getEditMode().currentEditMode()) {
        viewModel.toggleSelection(entry);
        listener.getAdapter().notifyItemChanged(positionValue, "selection_change");
      } else if (entry.conversationId > 0L) {
        Context context = callbackArg_0.getContext();
        long conversationId = entry.conversationId;
        String participantAddress = entry.getParticipantAddress();
        ContactInfo2 currentSender = entry.getCurrentSender();
        // A conversation without a current sender passes 0 as the sender id.
        Intent intent = MessageActivity.IntentFactory.INSTANCE.createIntent(context, conversationId,
            participantAddress, currentSender != null ? currentSender.getId() : 0L,
            entry.getParticipantName(), entry.getParticipantDeviceId());
        Context startContext = callbackArg_0.getContext();
        if (startContext == null) {
          LogUtils.error("CommonUtils", "startActivitySafely intent or context is null");
        } else {
          try {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity;
            // a missing target activity is logged instead of thrown.
            if (!(startContext instanceof Activity)) {
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startContext.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            LogUtils.error("CommonUtils", e.getMessage());
          }
        }
      } else {
        LogUtils.warn("ConversationListFragment", "Illegal conversation id: " + entry.conversationId);
      }
    }
  }

  @Override
  public final void setEntry(@Nullable ConversationEntry entry) {
    this.mEntry = entry;
    synchronized(this) {
      // Bit 0x4 falls in both executeBindings masks, so an entry change refreshes the time text,
      // the labels, the visibilities and the avatar.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void setListener(@Nullable ConversationListFragment.ViewModelAdapterPair listener) {
    this.mListener = listener;
    synchronized(this) {
      // Bit 0x8 is in no executeBindings mask, because the listener is read only when a tap
      // arrives.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TimeFormatHelper formatter = mFormatter;
    ConversationEntry entry = mEntry;
    String timeText;
    String participantName = null;
    String participantMark = null;
    String displayName = null;
    int prevSenderVisibility = 0;
    int dateTimeVisibility = 0;
    int senderVisibility = 0;

    // Mask 0x16 covers formatter, entry and full invalidate, the only inputs of the time text.
    if ((dirtyFlags & 0x16L) != 0) {
      // A null entry formats timestamp 0; a null formatter gives null time text.
      long sortTimestamp = entry != null ? entry.sortTimestamp : 0L;
      timeText = formatter != null ? formatter.formatMessageTime(1, sortTimestamp) : null;
      // Mask 0x14 covers entry and full invalidate, the inputs of everything else in the row.
      if ((dirtyFlags & 0x14L) != 0) {
        boolean hasSubject;
        boolean lastMessagePending;
        boolean senderInbound;
        if (entry != null) {
          hasSubject = entry.hasSubject();
          participantName = entry.getParticipantName();
          // The pending check applies only to entries without a subject; entries with a subject
          // count as not pending.
          if (!entry.hasSubject()) {
            Message2 lastMessage = entry.contactInfo;
            lastMessagePending = lastMessage != null && lastMessage.isPending();
          } else {
            lastMessagePending = false;
          }
          ContactInfo2 currentSender = entry.getCurrentSender();
          if (currentSender != null) {
            // isStranger decides whether the previous-sender view is shown, and a missing current
            // sender is treated like a stranger.
            senderInbound = currentSender.isStranger();
          } else {
            senderInbound = true;
          }
          participantMark = entry.getParticipantMark(getRoot().getContext());
          displayName = entry.getDisplayName(getRoot().getContext());
        } else {
          hasSubject = false;
          lastMessagePending = false;
          senderInbound = false;
        }
        dirtyFlags |= hasSubject ? 0x40L : 0x20L;
        dirtyFlags |= lastMessagePending ? 0x100L : 0x80L;
        dirtyFlags |= senderInbound ? 0x400L : 0x200L;
        // Each flag drives one view: stranger drives the previous sender, subject the date-time,
        // pending the sender; true shows the view and false sets it GONE.
        prevSenderVisibility = senderInbound ? View.VISIBLE : View.GONE;
        dateTimeVisibility = hasSubject ? View.VISIBLE : View.GONE;
        senderVisibility = lastMessagePending ? View.VISIBLE : View.GONE;
      }
    } else {
      timeText = null;
    }

    // These updates reuse values computed under the same mask, so the default 0 visibilities above
    // are never applied to a view.
    if ((dirtyFlags & 0x14L) != 0) {
      this.dateTimeView.setVisibility(dateTimeVisibility);
      TextViewBindingAdapter.setText(this.previewView, participantName);
      TextViewBindingAdapter.setText(this.prevSenderView, participantMark);
      this.prevSenderView.setVisibility(prevSenderVisibility);

      // Pick the avatar source by conversation type
      COUIRoundImageView imageView = this.roundImageView;
      ConversationEntity conversation = entry != null ? entry.conversation : null;
      Integer conversationType = conversation != null ? conversation.type : null;
      Object avatarData;
      // Type 0 gets no avatar data and type 1 resolves the current sender's image; type 2 and
      // missing or unknown types are logged and get none.
      if (conversationType == null || conversationType.intValue() != 0) {
        if (conversationType == null || conversationType.intValue() != 1) {
          if (conversationType == null || conversationType.intValue() != 2) {
            ConversationEntity conversationForLog = entry != null ? entry.conversation : null;
            LogUtils.warn("PictureMessageBindingAdapter", "Unknown conversation type: "
                + (conversationForLog != null ? Integer.valueOf(conversationForLog.type) : null));
          } else {
            LogUtils.warn("PictureMessageBindingAdapter", "Conversation 1vN: NOT defined, show default icon!");
          }
          avatarData = null;
        } else {
          ContactInfo2 currentSender = entry.getCurrentSender();
          if (currentSender != null) {
            // For a contact the lookup order is the device icon cached for the participant
            // address, then the sender's photo URI, then a default avatar built from the sender's
            // name.
            if (currentSender.isContact()) {
              Context context = imageView.getContext();
              String participantAddress = entry.getParticipantAddress();
              DeviceInfo deviceInfo = DeviceInfoCache.INSTANCE.getDevice(participantAddress);
              if ((deviceInfo != null ? deviceInfo.getIcon() : null) != null) {
                avatarData = deviceInfo.getIcon();
              } else {
                avatarData = currentSender.getPhotoUri();
                if (avatarData == null) {
                  avatarData = AvatarLoader.loadDefaultAvatar(context, currentSender.getName());
                }
              }
            } else {
              // A sender who is not a contact gets a default avatar with no name.
              avatarData = AvatarLoader.loadDefaultAvatar(imageView.getContext(), null);
            }
          } else {
            avatarData = null;
          }
        }
      } else {
        avatarData = null;
      }
      // Placeholder and error are both stranger_icon_v2, so that drawable shows while loading and
      // whenever the data is null or fails to load.
      ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
      ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
      requestBuilder.data(avatarData);
      requestBuilder.target(new ImageViewTarget(imageView));
      requestBuilder.placeholder(R.drawable.stranger_icon_v2);
      requestBuilder.error(R.drawable.stranger_icon_v2);
      imageLoader.enqueue(requestBuilder.build());

      this.senderView.setVisibility(senderVisibility);
      TextViewBindingAdapter.setText(this.timeView, displayName);
    }
    // The click listener is attached only on a full invalidate, since it never changes after
    // construction.
    if ((dirtyFlags & 0x10L) != 0) {
      this.itemRoot.setOnClickListener(rootClickListener);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, timeText);
    }
  }

  @Override
  public final void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Bit 0x1 is in no executeBindings mask, because the position is read only when a tap arrives.
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public final void setFormatter(@Nullable TimeFormatHelper formatter) {
    this.mFormatter = formatter;
    synchronized(this) {
      // Bit 0x2 is only in the 0x16 mask, so a new formatter recomputes just the time text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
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
        // A full invalidate sets only 0x10, which every mask in executeBindings includes.
        mDirtyFlags = 0x10L;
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
    else if (23 == variableId) {
      setFormatter((TimeFormatHelper) variable);
    }
    else if (4 == variableId) {
      setEntry((ConversationEntry) variable);
    }
    else if (9 == variableId) {
      setListener((ConversationListFragment.ViewModelAdapterPair) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
