/*
 * Base fragment that runs data synchronization for a session through SyncController and answers
 * the questions the sync raises. runAutomaticSynchronization asks the user through dialogs and
 * marks AUTOMATIC_SYNC done. tryToSyncWithoutQuestions waits a delay and answers any question with
 * CANCEL instead of showing it. startSynchronization, alone or through the all-accounts form,
 * syncs with questions and a progress dialog and returns the result to the caller. Questions go
 * through makeQuestion, which turns each QuestionSync into a dialog whose button or list choice
 * completes a Single<Answer>, and the two automatic paths call updateViewAfterSyncFinished when a
 * sync ends with GET while the fragment is attached.
 */
package com.vallenix.android.ui.sync;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;
import com.vallenix.android.common.GeneralObserver;
import com.vallenix.android.common.GeneralSingleSubscriber;
import com.vallenix.android.common.OnceTasksBySession;
import com.vallenix.android.controller.AuthController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.helper.StringUtils;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.service.response.Answer;
import com.vallenix.android.model.service.response.Command;
import com.vallenix.android.model.service.response.QuestionSync;
import com.vallenix.android.model.service.response.QuestionSyncType;
import com.vallenix.android.ui.base.BaseFragment;
import com.vallenix.calculations.model.Pair;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class SyncFragment extends BaseFragment {

    /**
     * SyncFragment_MembersInjector writes these injected fields directly, which is why none of
     * them is private.
     */
    @Inject
    AuthController authController;

    @Inject
    SyncController syncController;

    @Inject
    protected SessionController sessionController;

    /**
     * Shared reply that cancels a sync question; it is returned whenever a question must not be
     * shown, and Single.just emits the same Answer to each subscriber, so one instance serves
     * every call.
     */
    private final Single<Answer> cancelAnswer = Single.just(Answer.builder().command(Command.CANCEL).build());

    /**
     * Guest sessions never sync; each entry point checks this first, and startSynchronization
     * returns CANCEL for a guest without calling the controller.
     */
    protected boolean userCanSync(Session session) {
        return !session.isGuest();
    }

    /**
     * Hook for subclasses; by default automatic sync is on exactly when the user can sync.
     */
    protected boolean isAutomaticSyncEnabled(Session session) {
        return userCanSync(session);
    }

    /**
     * Starts a sync when automatic sync is enabled and either the session has unsynchronized
     * entities or AUTOMATIC_SYNC.beenDone reports false for a one-hour window; questions are shown
     * as dialogs. The subscription ends at DESTROY_VIEW, so a result arriving after the view is
     * gone is dropped.
     */
    protected void runAutomaticSynchronization(final Session session) {
        // One-element array so the lambdas can both write and read the flag; it records whether
        // the last question found the fragment attached, and stays true when no question is asked.
        final Boolean[] canSync = {true};
        if (syncController.getUnsynchronizedEntitiesCount(session) > 0 || !OnceTasksBySession.AUTOMATIC_SYNC.beenDone(session, TimeUnit.HOURS, 1)) {
            if (isAutomaticSyncEnabled(session)) {
                syncController.syncData(session, sync -> {
                    // Questions are only asked while the fragment is attached; otherwise the sync is cancelled
                    if (canSync[0] = isAdded()) {
                        return makeQuestion(sync);
                    }
                    return cancelAnswer;
                }).observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                        .subscribe(new GeneralSingleSubscriber<Command>() {
                            @Override
                            public void onSuccess(Command value) {
                                // When a question was cancelled because the fragment was detached,
                                // the run is not marked done, so a later call starts it again.
                                if (canSync[0]) {
                                    Timber.d("Automatic Sync was successfully");
                                    OnceTasksBySession.AUTOMATIC_SYNC.markDone(session);
                                    // Only a GET result refreshes the view; other commands leave
                                    // it as it is.
                                    if (isAdded() && value == Command.GET) {
                                        updateViewAfterSyncFinished();
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Schedules a quiet sync after SYNC_DELAY_TIME in SYNC_DELAY_UNIT, answering any question with
     * CANCEL instead of a dialog. SYNC_TIMER works as a guard so that repeated calls inside the
     * delay window start only one pending sync.
     */
    protected void tryToSyncWithoutQuestions(final Session session) {
        if (userCanSync(session) && isAutomaticSyncEnabled(session)) {
            // A mark inside the window means a sync is already pending, so return; otherwise mark
            // now so that calls made before this one fires are skipped.
            if (OnceTasksBySession.SYNC_TIMER.beenDone(session, SyncController.SYNC_DELAY_UNIT, SyncController.SYNC_DELAY_TIME)) {
                return;
            } else {
                OnceTasksBySession.SYNC_TIMER.markDone(session);
            }
            final Boolean[] canSync = {true};

            // Deferred, so the sync is built when the delayed subscription runs and sees what was
            // saved during the wait.
            Single<Command> commandSingle = Single.defer(() -> syncController.syncData(session, sync -> {
                // A non-null question means the sync cannot finish unattended, so the run is
                // flagged as unsuccessful and the guard is cleared for the next attempt.
                if (sync != null) {
                    canSync[0] = false;
                    OnceTasksBySession.SYNC_TIMER.clearDone(session);
                }
                return cancelAnswer;
            }));

            commandSingle.observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                    .delaySubscription(SyncController.SYNC_DELAY_TIME, SyncController.SYNC_DELAY_UNIT)
                    .subscribe(new GeneralObserver<Command>() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            // Clearing here as well reopens the guard when the stream finishes,
                            // not only after a successful value.
                            OnceTasksBySession.SYNC_TIMER.clearDone(session);
                        }

                        @Override
                        public void onNext(Command value) {
                            super.onNext(value);
                            // canSync is false only when a question was cancelled above; then the
                            // view is not refreshed.
                            if (canSync[0]) {
                                Timber.d("Automatic Sync was successfully");
                                OnceTasksBySession.SYNC_TIMER.clearDone(session);
                                if (isAdded() && value == Command.GET) {
                                    updateViewAfterSyncFinished();
                                }
                            } else {
                                Timber.d("Automatic Sync wasn't successfully, question was required and fragment isn't added");
                            }
                        }
                    });
        }
    }

    /**
     * Syncs every session from getAllSessions(true) one after another: concatMap waits for each
     * sync to finish before starting the next, and each result is paired with its session, so a
     * guest session yields (session, CANCEL).
     */
    protected Observable<Pair<Session, Command>> startSynchronizationForAllAccounts(boolean showProgressDialog) {
        return Observable.just(sessionController.getAllSessions(true))
                .flatMapIterable(sessions -> sessions)
                .concatMap(session -> startSynchronization(session, showProgressDialog)
                        .map(command -> new Pair<>(session, command))
                        .toObservable());
    }

    /**
     * Syncs with interactive questions and returns the Single for the caller to subscribe to. The
     * progress dialog appears at call time, before any subscription, and is hidden on success or
     * error; success also clears SYNC_TIMER so that a quiet sync may be scheduled again.
     */
    protected Single<Command> startSynchronization(Session session, boolean showProgressDialog) {
        if (!userCanSync(session)) {
            return Single.just(Command.CANCEL);
        }

        if (showProgressDialog) {
            showProgressDialog();
        }

        Single<Command> task = syncController.syncData(session, this::makeQuestion);
        return task.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(answer -> hideProgressDialog())
                .doOnSuccess(answer -> OnceTasksBySession.SYNC_TIMER.clearDone(session))
                .doOnError(e -> hideProgressDialog());
    }

    /**
     * Empty by default; subclasses override it to reload after a sync ends with GET while the
     * fragment is attached.
     */
    protected void updateViewAfterSyncFinished() {
    }

    /**
     * Turns a sync question into a Single that succeeds with the user's chosen Answer once a
     * dialog button or item is picked. It fails with IllegalArgumentException for a null question
     * and with IllegalStateException when the fragment is detached, because no dialog could be
     * shown then.
     */
    private Single<Answer> makeQuestion(final QuestionSync question) {
        return Single.create(emitter -> {
            if (question == null) {
                emitter.onError(new IllegalArgumentException("Question cannot be null"));
                return;
            }
            if (!isAdded()) {
                emitter.onError(new IllegalStateException("Fragment is not added"));
                return;
            }
            // BOOLEAN questions get a two-button dialog; every other type is shown as a
            // single-choice list.
            if (Objects.equals(question.getQuestionType(), QuestionSyncType.BOOLEAN)) {
                makeBooleanQuestion(question, emitter);
            } else {
                makeMultipleOptionQuestion(question, emitter);
            }
        });
    }


    /**
     * Uses only the first two answers, and one of them must carry Command.CANCEL. For [GET,
     * CANCEL] positive is index 0 and negative index 1; for [CANCEL, GET] they swap to 1 and 0;
     * for [GET, GET] the emitter fails with "Negative question not found", and fewer than two
     * answers fail as well.
     */
    private void makeBooleanQuestion(final QuestionSync question, final SingleEmitter<? super Answer> emitter) {
        List<Answer> possibleAnswers = question.getAnswers();
        if (possibleAnswers.size() < 2) {
            emitter.onError(new IllegalArgumentException("Question size is wrong"));
            return;
        }
        // The answer with the CANCEL command goes to the negative button
        int positiveIndex = 0, negativeIndex = 1;
        if (Objects.equals(possibleAnswers.get(0).getCommand(), Command.CANCEL)) {
            positiveIndex = 1;
            negativeIndex = 0;
        } else if (!Objects.equals(possibleAnswers.get(1).getCommand(), Command.CANCEL)) {
            emitter.onError(new IllegalArgumentException("Negative question not found"));
            return;
        }
        // Final copies so the button lambdas can capture the chosen indices.
        final int positive = positiveIndex;
        final int negative = negativeIndex;
        new MaterialDialog.Builder(getContext())
                .content(question.getQuestion())
                .positiveText(possibleAnswers.get(positive).getChoice())
                .negativeText(possibleAnswers.get(negative).getChoice())
                .onPositive((dialog, action) -> emitter.onSuccess(possibleAnswers.get(positive)))
                .onNegative((dialog, action) -> emitter.onSuccess(possibleAnswers.get(negative)))
                // Dismissing it without an answer would leave the sync waiting for good.
                .cancelable(false)
                .show();
    }

    private void makeMultipleOptionQuestion(final QuestionSync question, final SingleEmitter<? super Answer> emitter) {
        // Choice texts keep the order of getAnswers(), so the index the list reports maps back to
        // the matching Answer.
        final List<String> possibleOptions = Stream.of(question.getAnswers()).map(Answer::getChoice).collect(Collectors.toList());
        new MaterialDialog.Builder(getContext())
                .content(question.getQuestion())
                .items(StringUtils.toStringArray(possibleOptions))
                .positiveText(android.R.string.ok)
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                    emitter.onSuccess(question.getAnswers().get(which));
                    return true;
                })
                .cancelable(false)
                .show();
    }

}
