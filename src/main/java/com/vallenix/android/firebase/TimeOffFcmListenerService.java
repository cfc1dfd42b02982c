/*
 * Handles Firebase messaging callbacks for the app. A new token is saved into the global session
 * settings, and then RegistrationIntentService is started to send it to every account. An incoming
 * message's "custom" JSON is parsed into a PushResponse, which can update a stored time off and
 * its leave type, start a background sync for silent sync requests and, for non-silent pushes,
 * post a notification. The background sync goes through SyncController with a question handler
 * that always cancels, and a one-element flag shared with the observer records whether a question
 * came up.
 */
package com.vallenix.android.firebase;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.annimon.stream.Optional;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.common.GeneralObserver;
import com.vallenix.android.common.NotificationChannel;
import com.vallenix.android.common.OnceTasksBySession;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.controller.SyncController;
import com.vallenix.android.controller.TimeOffController;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.SessionGlobalSettings;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.TimeOffStatus;
import com.vallenix.android.model.service.response.Answer;
import com.vallenix.android.model.service.response.Command;
import com.vallenix.android.model.service.response.PushResponse;
import com.vallenix.android.ui.Henson;
import com.vallenix.android.ui.base.SingleFragmentActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives push notifications sent from the time off server.
 */
public class TimeOffFcmListenerService extends FirebaseMessagingService
{
    @Inject
    Gson gson;

    @Inject
    NotificationManager notificationManager;

    @Inject
    TimeOffController timeOffController;

    @Inject
    SessionController sessionController;

    @Inject
    SyncController syncController;

    /**
     * Built once and returned for every question raised during a push-triggered sync, so that sync
     * never waits for user input.
     */
    private final Single<Answer> cancelAnswer = Single.just(
            Answer.builder().command(Command.CANCEL).build());

    public TimeOffFcmListenerService()
    {
        // Inject dependencies into this class
        TimeOffApplication.getContext().inject(this);
    }

    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);
        Timber.d("Firebase token: %s", token);

        SessionGlobalSettings settings = sessionController.getGlobalSettings();
        // The token has to be stored before the service starts, because RegistrationIntentService
        // reads it back from the global settings.
        settings.setFcmRegId(token);
        sessionController.saveGlobalSettings(settings);

        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        super.onMessageReceived(message);
        try
        {
            // The data map must hold key "custom" with a JSON string; if it is missing or
            // malformed, the parse throws, and the catch below logs the raw data.
            String customJson = message.getData().get("custom");
            Timber.d("Push arrived from: %s - message: %s", message.getFrom(), customJson);

            // The push payload is the object nested under key "a" inside the custom object.
            JsonObject data = new JsonParser().parse(customJson)
                                              .getAsJsonObject()
                                              .getAsJsonObject("a");
            // Parsing uses GsonHelper's service parser; the injected gson is used only for logging
            // in the catch block.
            PushResponse pushResponse = GsonHelper.getServiceParser()
                                                  .fromJson(data, PushResponse.class);

            // Update the stored time off entity, if it is present
            if (pushResponse.getTimeoffApproved() != null)
            {
                TimeOff timeOff = timeOffController.getEntity(pushResponse.getTimeoffEntityId());
                if (timeOff != null)
                {
                    // true maps to APPROVED and false to DENIED; the null check above keeps the
                    // unboxing from throwing.
                    timeOff.setStatus(pushResponse.getTimeoffApproved() ?
                            TimeOffStatus.APPROVED :
                            TimeOffStatus.DENIED);
                    timeOff.save(false);
                    LeaveType leaveType = timeOff.getAssociatedLeaveType();
                    if (leaveType != null)
                    {
                        // Update the leave type with remaining values
                        leaveType.updateCalculations(true);
                        leaveType.update(true);
                    }
                }
            }

            // Launch a background data sync for silent sync requests
            if (pushResponse.getSync() != null && pushResponse.getSync() && pushResponse.isSilent())
            {
                // Fall back to the default tenant when none is given
                Optional.ofNullable(pushResponse.getTenantId())
                        .or(() -> Optional.of(Tenant.PERSONAL_TENANT_ID))
                        .map(tenantId -> sessionController.getSessionByTenant(tenantId))
                        .ifPresent(loggedSession -> tryToSyncWithoutQuestions(
                                loggedSession,
                                pushResponse));
            }

            // A silent push never posts a notification; a non-silent push with sync set skips the
            // background sync and instead passes the sync flag to the home activity intent.
            if (!pushResponse.isSilent())
            {
                createPushNotificationWithResponse(pushResponse);
            }
        }
        catch (Exception e)
        {
            // The whole data map is logged because the "custom" value itself may be the part that
            // failed to parse.
            Timber.w(e, "Malformed push notification, data: %s", gson.toJson(message.getData()));
        }
    }

    /**
     * Marks SYNC_TIMER done for the session and runs syncData, answering any question with cancel
     * and clearing SYNC_TIMER when one appears. On the main thread, onNext refreshes the current
     * activity either way, and clears AUTOMATIC_SYNC only when no question came up. onFinished
     * clears SYNC_TIMER and shows a snackbar when a focused view exists.
     */
    protected void tryToSyncWithoutQuestions(final Session session,
                                             final PushResponse pushResponse)
    {
        // Mark the sync timer as done while this sync runs
        OnceTasksBySession.SYNC_TIMER.markDone(session);

        // A one-element array is used because the lambda and the anonymous observer can capture
        // only effectively final locals; the array reference is final while its element changes.
        // The question handler writes the flag and onNext reads it.
        final Boolean[] canSync = new Boolean[1];
        canSync[0] = true;
        // The subscription is delayed by SYNC_DELAY_TIME units of SYNC_DELAY_UNIT. Results arrive on the main
        // thread because the callbacks touch activities and views.
        syncController
                .syncData(
                        session,
                        (questionSync) -> {
                            // A pending question means the sync could not complete on its own
                            if (questionSync != null)
                            {
                                // With the flag false, onNext only refreshes the activity and
                                // leaves AUTOMATIC_SYNC marked done.
                                canSync[0] = false;
                                // SYNC_TIMER is released as soon as a question shows up, not only
                                // when the sync finishes.
                                OnceTasksBySession.SYNC_TIMER.clearDone(session);
                            }
                            // Always answer with cancel
                            return cancelAnswer;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .delaySubscription(
                        SyncController.SYNC_DELAY_TIME,
                        SyncController.SYNC_DELAY_UNIT)
                .subscribe(new GeneralObserver<Command>()
                {
                    @Override
                    public void onFinished()
                    {
                        super.onFinished();
                        // Finish sync process
                        OnceTasksBySession.SYNC_TIMER.clearDone(session);

                        // Show a message to user that changes must be check
                        TimeOffApplication context = TimeOffApplication.getContext();
                        Activity activity = context.getCurrentActivity();
                        // When no activity is current, or it has no focused view, no snackbar is
                        // shown.
                        if (activity != null)
                        {
                            View view = activity.getCurrentFocus();
                            if (view != null)
                            {
                                Snackbar.make(view, R.string.silent_sync_request_received, Snackbar.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onNext(Command command)
                    {
                        super.onNext(command);
                        // Example: if the sync raised one question, canSync[0] is false, so this
                        // branch is skipped and AUTOMATIC_SYNC stays done; only the refresh in the
                        // else branch runs.
                        if (canSync[0])
                        {
                            Timber.d("Automatic Sync success");
                            OnceTasksBySession.AUTOMATIC_SYNC.clearDone(session);
                            // Tell activity to refresh items
                            SingleFragmentActivity activity = (SingleFragmentActivity) TimeOffApplication.getContext().getCurrentActivity();
                            if (activity != null)
                            {
                                activity.refreshActivity();
                            }
                        }
                        else
                        {
                            SingleFragmentActivity activity = (SingleFragmentActivity) TimeOffApplication.getContext().getCurrentActivity();
                            if (activity != null)
                            {
                                activity.refreshActivity();
                            }
                        }
                    }
                });
    }

    /**
     * Creates a {@link android.app.Notification} and shows it on the
     * {@link NotificationManager} based on the {@link PushResponse}
     *
     * @param pushResponse {@link PushResponse} to show notification for
     */
    private void createPushNotificationWithResponse(PushResponse pushResponse)
    {
        // Create an intent that goes back to the home activity
        Intent homeIntent = Henson.with(TimeOffApplication.getContext())
                                  .gotoHomeActivity()
                                  .needsToSyncFromPush(pushResponse.getSync())
                                  .timeOffStateChangedId(pushResponse.getTimeoffEntityId())
                                  .build();

        // Tapping the notification starts the home activity in a new task and clears any existing
        // activities of that task.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Transform the intent into a pending intent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(TimeOffApplication.getContext());
        stackBuilder.addNextIntent(homeIntent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every push notification shares one
        // PendingIntent, so a new push replaces the extras of the previous one. FLAG_IMMUTABLE
        // supplies the mutability flag that newer Android releases require.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create the notification
        Context context = TimeOffApplication.getContext();
        // When the push has no subject, the app name is used as the title.
        String subject = pushResponse.getSubject() == null ?
                context.getString(R.string.app_name) :
                pushResponse.getSubject();
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(context, NotificationChannel.GENERAL.getId());

        // setAutoCancel removes the notification once the user taps it.
        builder.setContentTitle(subject)
               .setAutoCancel(true)
               .setColor(TimeOffApplication.getContext().getResources().getColor(R.color.appTeal))
               .setContentIntent(resultPendingIntent)
               .setContentText(pushResponse.getMessage())
               .setSmallIcon(R.drawable.time_off_full_logo_notification)
               .setSound(notificationSound);

        // If no NotificationManager was injected, no notification is posted.
        if (notificationManager != null)
        {
            // The fixed id is NON_SILENT_NOTIFICATION's ordinal, 2, so each new push notification
            // replaces the one already shown instead of stacking.
            notificationManager.notify(
                    NotificationId.NON_SILENT_NOTIFICATION.getId(),
                    builder.build());
        }
    }
}
