/*
 * Hosts the incoming-call answer area and the static callbacks its dialogs call. The view is a
 * bare FrameLayout carrying the container id. Once that view exists, the factory is handed the
 * child fragment manager to show the chosen answer control. The static handlers turn dialog
 * buttons and volume keys into answer, decline or silence use cases.
 */
package com.android.incallui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.telecom.VideoProfile;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.incallui.clean.presentation.inject.CommonUseCaseProvider;
import com.android.incallui.oplus.answerview.fragment.AnswerMethodFactory;

/**
 * The answer area of an incoming call: holds the answer control the factory picks.
 */
public class OplusAnswerFragment extends Fragment {
    private static final String TAG = "OplusAnswerFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The view is built in code, so this id is the only way other code can find the container.
        view.setId(R.id.answer_method_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the child fragment manager passed to the factory already
        // has this fragment's view as its host.
        AnswerMethodFactory.INSTANCE.showAnswerMethod(getChildFragmentManager());
    }

    /** The answer-options dialog of a video call: the positive button answers with video. */
    public static void onOptionPositiveClick(OplusAnswerFragment fragment, DialogInterface dialog, int which) {
        // Answers the ringing call with two-way video; the fragment, dialog and button arguments
        // are not read.
        CommonUseCaseProvider.INSTANCE.getCallUseCases().getAnswerCall().invoke(VideoProfile.STATE_BIDIRECTIONAL);
    }

    /** The negative button of the answer-options dialog answers with voice only. */
    public static void onOptionNegativeClick(OplusAnswerFragment fragment, DialogInterface dialog, int which) {
        CommonUseCaseProvider.INSTANCE.getCallUseCases().getAnswerCall().invoke(VideoProfile.STATE_AUDIO_ONLY);
    }

    /** A cancelled dialog answers nothing: the call keeps ringing. */
    public static void onOptionDialogCancel(OplusAnswerFragment fragment, DialogInterface dialog) {
        Log.d(TAG, "option dialog cancelled");
    }

    /** The decline dialog: the positive button declines the call. */
    public static void onActionPositiveClick(OplusAnswerFragment fragment, DialogInterface dialog, int which) {
        CommonUseCaseProvider.INSTANCE.getCallUseCases().getDeclineCall().invoke(null);
    }

    /** The negative button of the decline dialog only closes it. */
    public static void onActionNegativeClick(OplusAnswerFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * As with the option dialog, a cancel here only logs and leaves the call as it was.
     */
    public static void onActionDialogCancel(OplusAnswerFragment fragment, DialogInterface dialog) {
        Log.d(TAG, "action dialog cancelled");
    }

    /** While a dialog of the incoming call shows, the volume keys silence the ringer. */
    public static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the volume keys are handled; returning false lets the dialog treat every other key
        // as usual.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        // Both the down and the up event return true, so neither reaches the volume control, but
        // only the down silences the ringer, once per press.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            CommonUseCaseProvider.INSTANCE.getCallUseCases().getSilenceRinger().invoke();
        }
        return true;
    }

    /**
     * Dismissing only logs; no state is kept here to reset.
     */
    public static void onDialogDismiss(DialogInterface dialog) {
        Log.d(TAG, "dialog dismissed");
    }
}
