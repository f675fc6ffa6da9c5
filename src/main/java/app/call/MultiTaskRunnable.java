package app.call;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.w_2;

import app.fenlevia.util.LogUtils;
import app.ouid.Stopwatch;
import app.photo.MediaConstants;
import app.task.ContextTask;
import app.trace.NoOpAction;
import app.trace.TraceChainManager;

import com.android.incallui.R;
import com.android.incallui.clean.data.datasource.CallRepository;
import com.android.incallui.clean.domain.interactor.UseCase0;
import com.android.incallui.mvvm.view.OplusActionButtonFragment;
import com.android.incallui.oplus.answerview.view.StaticAnswerMethodLayout;
import com.coui.appcompat.poplist.COUIPopupListWindow;
import com.coui.appcompat.searchview.COUISearchBar;
import com.coui.appcompat.searchview.ImeInsetsAnimationCallback;
import com.google.android.material.datepicker.f0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.oplus.fenlevia.conversation.ui.ConversationListFragment;
import com.platform.usercenter.common.util.AcLogUtil;

import java.io.File;
import java.util.Date;
import java.util.Set;

import wb.l_2;

import xb.j_2;

/**
 * One runnable class serving unrelated deferred actions picked by type. Each case casts target and
 * argument to its own classes, and any type above 9 takes the trace upload branch.
 */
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
                // target must be the RepeatingSetRunnable that posted this task. Its owner
                // receives the set.
                RepeatingSetRunnable repeatingSetRunnable = (RepeatingSetRunnable) target;
                Set set = (Set) argument;
                repeatingSetRunnable.owner.updateScenes(set);
                return;
            case 1:
                CallRepository.handleCallUpdate((CallRepository) target, (String) argument);
                return;
            case 2:
                UseCase0.runAndDeliver((UseCase0) target, (l_2) argument);
                return;
            case 3:
                OplusActionButtonFragment.showPopupAt((COUIPopupListWindow) target, (View) argument);
                return;
            case 4:
                StaticAnswerMethodLayout.updateAnswerView((StaticAnswerMethodLayout) target, (View) argument);
                return;
            case 5:
                COUISearchBar.a((COUISearchBar) target, (ImeInsetsAnimationCallback) argument);
                return;
            case 6:
                com.google.android.material.datepicker.d_2 formatWatcher = (com.google.android.material.datepicker.d_2) target;
                Object[] formatArgs = new Object[1];
                TextInputLayout textInputLayout = formatWatcher.a;
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                // Spaces become no-break spaces so the expected format is not split across lines
                // in the error text.
                formatArgs[0] = ((String) argument).replace(' ', '\u00a0');
                String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), formatArgs);
                Object[] exampleArgs = new Object[1];
                Date date = new Date(f0_2.f().getTimeInMillis());
                // The example uses the same formatter that failed to parse the input, so it shows
                // the accepted format.
                exampleArgs[0] = formatWatcher.f.format(date).replace(' ', '\u00a0');
                // The error has three lines: an invalid-format notice, the expected format, and an
                // example.
                textInputLayout.setError(string + "\n" + format + "\n" + String.format(context.getString(R.string.mtrl_picker_invalid_format_example), exampleArgs));
                formatWatcher.a();
                return;
            case 7:
                Stopwatch stopwatch = (Stopwatch) target;
                Uri uri = (Uri) argument;
                j_2.f(stopwatch, "this$0");
                String uriString = uri.toString();
                j_2.e(uriString, "toString(...)");
                if (ec.i_2.v0(uriString, "content://com.oplus.fenlevia.fileprovider/cache_photos/", false) && ec.i_2.p0(uriString, "tmp", false)) {
                    // 57 is the length of the prefix checked above
                    String substring = uriString.substring(57);
                    j_2.e(substring, "substring(...)");
                    File file = new File(w_2.c(new StringBuilder(), MediaConstants.photosDir, substring));
                    // Only an existing regular file is deleted. The delete result is logged and
                    // not otherwise acted on.
                    if (file.exists() && file.isFile()) {
                        String absolutePath = file.getAbsolutePath();
                        boolean delete = file.delete();
                        kb.j_2 lazy = LogUtils.debugEnabledLazy;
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
                j_2.f(conversationListFragment, "this$0");
                ConversationListFragment.refreshConversations(conversationListFragment, conversationContext);
                return;
            case 9:
                ((ContextTask) target).run((Context) argument);
                return;
            default:
                Context uploadContext = (Context) target;
                com.platform.usercenter.common.net.a_2 networkManager = (com.platform.usercenter.common.net.a_2) argument;
                kb.j_2 chainList = TraceChainManager.chainList;
                j_2.f(uploadContext, "$context");
                j_2.f(networkManager, "$networkManager");
                // Cached chains are loaded before the upload check runs. When shouldUpload returns
                // false, nothing is sent.
                TraceChainManager.loadCachedChains();
                if (TraceChainManager.shouldUpload(false)) {
                    AcLogUtil.i("AcChainManager", "checkUpload -> upload");
                    TraceChainManager.uploadChains(networkManager, uploadContext, NoOpAction.INSTANCE);
                    return;
                }
                return;
        }
    }
}
