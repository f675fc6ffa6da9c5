/*
 * Dispatches one of several unrelated deferred jobs by an int type, with a target and one argument
 * cast back to the classes each case expects. The cases cover scene refreshing, call updates,
 * running a no-argument use case, showing a popup, updating an answer view, deleting a cached
 * photo, refreshing conversations, flushing stats and uploading trace chains. Types 5 and 6 have
 * no case, so they reach the default upload branch like any other unlisted value.
 * RepeatingSetRunnable posts type 0 to a background task on each cycle.
 */
package app.call;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.fenlevia.util.LogUtils;
import app.photo.PhotoConstants;
import app.trace.NoOpActionKt;
import app.trace.TraceChainManager;

import com.android.incallui.clean.data.datasource.CallRepository;
import com.android.incallui.clean.domain.interactor.UseCase0;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.answerview.view.StaticAnswerMethodLayout;
import com.coui.appcompat.poplist.COUIPopupListWindow;
import com.oplus.fenlevia.conversation.handler.outgoing.SendHandler;
import com.oplus.fenlevia.conversation.ui.ConversationListFragment;
import com.platform.usercenter.common.net.AcNetworkBase;
import com.platform.usercenter.common.util.AcLogUtil;

import java.io.File;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import stats.EventCollector;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                RepeatingSetRunnable repeatingSetRunnable = (RepeatingSetRunnable) target;
                Set set = (Set) argument;
                // The target is a RepeatingSetRunnable, and its owner does the refresh with the
                // set that runnable carries.
                repeatingSetRunnable.owner.updateScenes(set);
                return;
            case 1:
                CallRepository.handleCallUpdate((CallRepository) target, (String) argument);
                return;
            case 2:
                Object useCaseResult = ((UseCase0) target).run();
                // A null callback skips delivery; the use case still runs.
                if (argument != null) {
                    ((Function1) argument).invoke(useCaseResult);
                }
                return;
            case 3:
                ((COUIPopupListWindow) target).showAsDropDown((View) argument);
                return;
            case 4:
                StaticAnswerMethodLayout.updateAnswerView((StaticAnswerMethodLayout) target, (View) argument);
                return;
            case 7:
                SendHandler sendHandler = (SendHandler) target;
                Uri uri = (Uri) argument;
                Intrinsics.checkNotNullParameter(sendHandler, "this$0");
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                // Only URIs inside the cache_photos provider path that end in "tmp" are deleted,
                // and all others are ignored. For example ".../cache_photos/a.tmp" leaves "a.tmp",
                // which is looked up under PhotoConstants.photoDir.
                if (StringsKt.startsWith(uriString, "content://com.oplus.fenlevia.fileprovider/cache_photos/", false) && StringsKt.endsWith(uriString, "tmp", false)) {
                    // 55 is the length of the prefix checked above
                    String substring = uriString.substring(55);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    File file = new File(PhotoConstants.photoDir + substring);
                    // A missing path or a directory is skipped without a log; the delete result is
                    // logged but not acted on.
                    if (file.exists() && file.isFile()) {
                        String absolutePath = file.getAbsolutePath();
                        boolean delete = file.delete();
                        LogUtils.info("PhotoHandler", "deleteTmpPhotoFile: " + uriString + ", file: " + absolutePath + ", result: " + delete);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                ConversationListFragment conversationListFragment = (ConversationListFragment) target;
                Context conversationContext = (Context) argument;
                int requestCode = ConversationListFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
                ConversationListFragment.refreshConversations(conversationListFragment, conversationContext);
                return;
            case 9:
                ((EventCollector) target).flush((Context) argument);
                return;
            default:
                Context uploadContext = (Context) target;
                AcNetworkBase networkManager = (AcNetworkBase) argument;
                Intrinsics.checkNotNullParameter(uploadContext, "$context");
                Intrinsics.checkNotNullParameter(networkManager, "$networkManager");
                // Cached chains are loaded before the check, so shouldUpload sees them; upload
                // runs only when it returns true.
                TraceChainManager.INSTANCE.loadCachedChains();
                if (TraceChainManager.INSTANCE.shouldUpload(false)) {
                    AcLogUtil.i("AcChainManager", "checkUpload -> upload");
                    TraceChainManager.INSTANCE.uploadChains(networkManager, uploadContext, NoOpActionKt.getNoOpAction());
                    return;
                }
                return;
        }
    }
}
