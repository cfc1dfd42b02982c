/*
 * Runs a two-way sync between the local database and the cloud service for a signed-in session.
 * syncData rejects guests and queues callers while another sync chain is in flight, reloads the
 * session and sends a start request; the command in the server's reply selects a pull (getData), a
 * push (postData), a question to the user through AnswerQuestions, or completion. Pulled records
 * are grouped by tenant and written parent-first (job, fiscal year, leave type, time off) inside
 * one database transaction. Pushed rows get a sync date and queued deletions are removed once the
 * push succeeds. The isSyncing flag is shared across calls, and the sequence number and sync
 * timestamp are written to both the in-memory session and its stored copy.
 */
package com.vallenix.android.controller;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.vallenix.android.common.AnalyticsTracker;
import com.vallenix.android.database.AppDataBase;
import com.vallenix.android.database.integrity.base.IntegrityChecker;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.model.DataBaseModel;
import com.vallenix.android.model.DeleteEntity;
import com.vallenix.android.model.FiscalYear;
import com.vallenix.android.model.Job;
import com.vallenix.android.model.LeaveType;
import com.vallenix.android.model.Session;
import com.vallenix.android.model.Tenant;
import com.vallenix.android.model.TimeOff;
import com.vallenix.android.model.service.AnswerQuestions;
import com.vallenix.android.model.service.commons.EntityType;
import com.vallenix.android.model.service.commons.Operation;
import com.vallenix.android.model.service.commons.SyncData;
import com.vallenix.android.model.service.request.SyncRequest;
import com.vallenix.android.model.service.response.Command;
import com.vallenix.android.model.service.response.PostSyncPayload;
import com.vallenix.android.model.service.response.StartSyncPayload;
import com.vallenix.android.service.SyncService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Manage all related-functions which involve sync operations
 */
@SuppressWarnings("WeakerAccess")
public class SyncController extends ServiceController {

    public static final int SYNC_DELAY_TIME = 8;
    public static final TimeUnit SYNC_DELAY_UNIT = TimeUnit.SECONDS;
    /**
     * Shared Gson instance that getEntityFromResponse uses to turn pulled JSON into model objects.
     */
    private static final Gson PARSER = GsonHelper.getServiceParser();
    /**
     * Collaborators are filled in by field injection, so they are null until the injector has
     * populated this instance; the sync paths below read all of them.
     */
    @Inject
    SyncService syncService;
    @Inject
    JobController jobController;
    @Inject
    FiscalYearController fiscalYearController;
    @Inject
    LeaveTypeController leaveTypeController;
    @Inject
    TimeOffController timeOffController;
    @Inject
    SessionController sessionController;
    @Inject
    DeleteEntityController deleteEntityController;
    /**
     * Run once per sync chain, after the server dialogue has produced its final command.
     */
    @Inject
    IntegrityChecker integrityChecker;
    /**
     * Set only inside the synchronized syncData. It is cleared either on the deleted-session path
     * or by doFinally, which takes the same monitor, so a check and a write cannot interleave.
     * volatile makes the value written on one thread visible to a caller of syncData on another.
     */
    private volatile boolean isSyncing = false;

    /**
     * Check if the user is able to sync.
     */
    public boolean canSync(Session session) {
        //Only the signed user can sync, the guest user cannot
        return !session.isGuest();
    }

    /**
     * Start the sync process with the cloud
     */
    public synchronized Single<Command> syncData(Session session, AnswerQuestions answerQuestions) {
        // A guest never reaches the server and the returned Single fails at once. The tenant check
        // only picks the error type, and only the tenant-less case is also logged.
        if (!canSync(session)) {
            if (session.getTenant() != null) {
                //There is no need to start a sync
                return Single.error(new RuntimeException("User cannot sync"));
            } else {
                IllegalStateException error = new IllegalStateException("The app cannot be synchronized, the default tenant is null");
                Timber.e(error, null);
                //The error is logged but the sync will not start
                return Single.error(error);
            }
        }

        //Activate sync flag
        if (isSyncing) {
            //The app cannot synchronize now, it will configure another sync queue
            return Single.just(session)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(s -> syncData(session, answerQuestions));
        }
        // Reached only after the guest guard, so a rejected guest never holds the flag. A caller
        // that arrives while the flag is set gets a Single that waits 500 ms after subscription
        // and then calls syncData again, repeating until the flag is clear.
        isSyncing = true;

        //load session to obtain the latest data
        Session afterRefreshSession = sessionController.getSession(session.getAccountId());
        // A queued retry may run after the account's session was removed. The flag has to be
        // cleared here because the doFinally that normally clears it is never attached on this
        // path.
        if (afterRefreshSession == null) {
            isSyncing = false;
            return Single.error(new RuntimeException("Session was deleted before starting a queued sync operation"));
        }

        // The integrity check runs on the io scheduler only after the whole server dialogue,
        // including any restarted POST sync, has produced a command. doFinally clears the flag on
        // success, error and disposal, so a failed or abandoned sync does not block later ones.
        return startSyncProcess(answerQuestions, afterRefreshSession).flatMap(command -> Single.fromCallable(() -> {
            /*
             * It must be performed a data integrity check when the sync process finish
             */
            integrityChecker.runIntegrityCheckAndLogToCrashlytics();
            // Passes the server-driven result on unchanged, so the caller still receives GET,
            // POST, CANCEL or COMPLETE after the integrity check.
            return command;
        }).subscribeOn(Schedulers.io())).doFinally(() -> {
            // doFinally can run on whichever thread ends the chain, so the flag is cleared under
            // the controller's monitor, the same lock syncData holds while it reads the flag.
            synchronized (SyncController.this) {
                isSyncing = false;
            }
        });
    }

    /**
     * Start the sync process
     */
    private Single<Command> startSyncProcess(AnswerQuestions answerQuestions, Session afterRefreshSession) {
        // A fresh request is built for every start, including restarts requested after a POST. The
        // sequence number tells the server what this client last received, and queueCount reports
        // its pending changes. For example, a personal account with 2 unsynchronized jobs, 1 time
        // off and 3 queued deletions sends 6.
        SyncRequest syncRequest = SyncRequest.builder()
                .tenantId(afterRefreshSession.getTenant().getTenantId())
                .dataVersion(AppDataBase.CLOUD_SYNC_DATA_VERSION)
                .sequenceNumber(afterRefreshSession.getSyncSequenceNumber())
                .queueCount(getUnsynchronizedEntitiesCount(afterRefreshSession))
                .timeStamp(Calendar.getInstance().getTime())
                .build();
        // The same syncRequest object goes on to the command handler, which may overwrite its
        // sequence number and data version before a pull.
        return callServiceAndGetPayload(afterRefreshSession, syncService.syncStart(syncRequest, afterRefreshSession.getHttpHeaders()))
                .flatMap(startSynchronization(afterRefreshSession, answerQuestions, syncRequest));
    }

    /**
     * Get the amount of unsynchronized entities. In a business account only the time off and the
     * pending deletions will be considered. This value represents the pending actions to synchronize
     */
    public int getUnsynchronizedEntitiesCount(Session session) {
        // Business accounts count only time offs and queued deletions, matching postData, which
        // merges only time offs for them. Queued deletions are counted through getEntities() with
        // no tenant filter.
        if (session.isBusinessAccount()) {
            return timeOffController.getUnsynchronizedEntities(session).size() + deleteEntityController.getEntities().size();
        } else {
            return jobController.getUnsynchronizedEntities(session).size()
                    + fiscalYearController.getUnsynchronizedEntities(session).size()
                    + leaveTypeController.getUnsynchronizedEntities(session).size()
                    + timeOffController.getUnsynchronizedEntities(session).size()
                    + deleteEntityController.getEntities().size();
        }
    }

    /**
     * Once the sync start request is performed, the sync process will be executed as the server
     * tells
     */
    private Function<StartSyncPayload, Single<Command>> startSynchronization(Session session, AnswerQuestions answerQuestions, SyncRequest syncRequest) {
        // Exceptions thrown inside this function become an error on the resulting Single, so a
        // missing command or prompt fails the sync chain instead of crashing.
        return payload -> {
            //The payload may not contain a command
            if (payload.getCommand() == null) {
                throw new IllegalArgumentException("Command is null");
            }
            switch (payload.getCommand()) {
                case GET:
                    // The server's sequence number and data version replace the ones in the shared
                    // request. getData later treats sequence number 0 as a full reload that wipes
                    // the tenant's local rows first. The pulled list is discarded and only GET is
                    // reported.
                    syncRequest.setSequenceNumber(payload.getSequenceNumber());
                    syncRequest.setDataVersion(payload.getDataVersion());
                    return getData(session, syncRequest).map(response -> Command.GET);
                case POST:
                    // If the push reply asks for another sync, the whole start handshake runs
                    // again with the same session. postData's success handler may already have
                    // updated that session's sequence number in place. The chain ends only on a
                    // reply that does not require another sync.
                    return postData(session, syncRequest, payload).flatMap(postPayload -> {
                        if (postPayload.requireNewSync()) {
                            return startSyncProcess(answerQuestions, session);
                        }
                        return Single.just(Command.POST);
                    });
                case PROMPT:
                    if (payload.getPrompt() == null) {
                        throw new IllegalArgumentException("Prompt cannot be null");
                    }
                    // The user's answer, not the server payload, decides the next step. Any answer
                    // command other than GET, POST or CANCEL reaches the default branch and fails
                    // the chain.
                    return answerQuestions.getAnswer(payload.getPrompt())
                            .doOnError(error -> Timber.e(error, null))
                            .flatMap(answer -> {
                                switch (answer.getCommand()) {
                                    case GET:
                                        // Here the sequence number and data version come from the
                                        // answer rather than from the start payload.
                                        syncRequest.setSequenceNumber(answer.getSequenceNumber());
                                        syncRequest.setDataVersion(answer.getDataVersion());
                                        return getData(session, syncRequest).map(response -> Command.GET);
                                    case POST:
                                        // postData still receives the original start payload, so
                                        // that payload's sequence number decides whether the push
                                        // is full or incremental.
                                        return postData(session, syncRequest, payload).map(response -> Command.POST);
                                    case CANCEL:
                                        return Single.just(Command.CANCEL);
                                    default:
                                        throw new IllegalArgumentException(String.format(Locale.getDefault(), "Illegal Command %s", answer.getCommand().toString()));
                                }
                            });
                case COMPLETE:
                    // Nothing is exchanged. The request still holds the sequence number read from
                    // the session at start, and it is saved again together with a fresh sync
                    // timestamp.
                    updateSequenceNumberAndSyncTimestamp(session, syncRequest.getSequenceNumber());
                    AnalyticsTracker.SYNC_SUCCESS.trackInFlurry(session);
                    return Single.just(Command.COMPLETE);
                default:
                    // Any other command, such as an unexpected value from the server, fails the
                    // chain.
                    throw new IllegalArgumentException(String.format(Locale.getDefault(), "Illegal Command %s", payload.getCommand().toString()));
            }
        };
    }

    /**
     * Prepare the entities to be merged in the cloud and add them to the sync data list
     */
    private <C extends DatabaseController<?>> List<? extends DataBaseModel> addDataToMerge(Session session, C controller, List<SyncData> syncData, EntityType type, boolean getFullRepository) {
        // The entity list is returned alongside the records added to syncData, so postData can
        // mark exactly the rows it sent once the push succeeds.
        List<? extends DataBaseModel> entities;
        // A full upload takes every row of the session's tenant whatever its sync state; otherwise
        // only the rows the controller reports as unsynchronized are taken.
        if (getFullRepository) {
            //Obtain all entities for the current tenant to ensure that the app will send all the information to the cloud
            entities = controller.getEntities(controller.getTenantIdProperty().eq(session.getTenant().getTenantId()));
        } else {
            entities = controller.getUnsynchronizedEntities(session);
        }

        // Each entity becomes one MERGE record carrying its own id and timestamp, with the result
        // of prepareModelToSend(false) serialized as a JSON tree.
        syncData.addAll(Stream.of(entities).map(dataBaseModel -> {
            return SyncData.builder()
                    .entityType(type)
                    .entityId(dataBaseModel.getId())
                    .operation(Operation.MERGE)
                    .timeStamp(dataBaseModel.getTimestamp())
                    .data(GsonHelper.getServiceParser().toJsonTree(dataBaseModel.prepareModelToSend(false)))
                    .build();
        }).collect(Collectors.toList()));
        return entities;
    }

    /**
     * Prepare the entities who will be deleted
     */
    private List<DeleteEntity> addDataToDelete(List<SyncData> syncData) {
        // Queued deletions are read with no tenant filter. Each becomes a DELETE record with no
        // data, and its entity type is taken from the queued row.
        List<DeleteEntity> entities = deleteEntityController.getEntities();
        syncData.addAll(Stream.of(entities).map(dataBaseModel -> {
            return SyncData.builder()
                    .entityType(dataBaseModel.getEntityType())
                    .entityId(dataBaseModel.getId())
                    .operation(Operation.DELETE)
                    .timeStamp(dataBaseModel.getTimestamp())
                    .build();
        }).collect(Collectors.toList()));
        // Returned so that the same queued rows can be deleted after the push succeeds.
        return entities;
    }

    /**
     * Send all entities information to the cloud
     */
    private Single<PostSyncPayload> postData(Session session, SyncRequest syncRequest, StartSyncPayload startSyncPayload) {
        // A sequence number of 0 in the start payload selects a full upload. For example, with 0
        // every tenant row of each sent type goes out; with 57 only the unsynchronized rows do.
        boolean isFullSync = startSyncPayload.getSequenceNumber() == 0;
        // syncData collects the records sent on the wire and entities collects the matching local
        // rows, filled in the same order by the calls below.
        List<SyncData> syncData = new LinkedList<>();
        List<DataBaseModel> entities = new LinkedList<>();

        if (!session.isBusinessAccount()) {
            //Only if it is personal, this block must be executed.
            entities.addAll(addDataToMerge(session, jobController, syncData, EntityType.JOB, isFullSync));
            entities.addAll(addDataToMerge(session, fiscalYearController, syncData, EntityType.FISCAL_YEAR, isFullSync));
            entities.addAll(addDataToMerge(session, leaveTypeController, syncData, EntityType.LEAVE_TYPE, isFullSync));
        }
        // Time offs are sent for both account kinds.
        entities.addAll(addDataToMerge(session, timeOffController, syncData, EntityType.TIME_OFF, isFullSync));
        List<DeleteEntity> deleteEntities = addDataToDelete(syncData);

        //Building the data to send
        SyncRequest postSyncRequest = SyncRequest.builder().dataVersion(syncRequest.getDataVersion())
                .tenantId(syncRequest.getTenantId())
                .timeStamp(Calendar.getInstance().getTime())
                .data(syncData)
                .build();//Send all the information to the service
        // On failure only SYNC_FAILURE is tracked. No sync date is written and no queued deletion
        // is removed, so the same changes are picked up again on the next push.
        return callServiceAndGetPayload(session, syncService.syncPush(postSyncRequest, session.getHttpHeaders()))
                .doOnError(error -> AnalyticsTracker.SYNC_FAILURE.trackInFlurry(session)).doOnSuccess(postSyncPayload -> {
                    //Save all entities with the current date
                    Date rightNow = Calendar.getInstance().getTime();
                    DatabaseDefinition appDataBase = FlowManager.getDatabase(AppDataBase.class);

                    // The success handler applies its local changes in one database transaction.
                    // Every sent row gets the same rightNow sync date, and the queued delete rows
                    // are removed.
                    appDataBase.executeTransaction(wrapper -> {
                        Stream.of(entities).forEach(dataBaseModel -> {
                            dataBaseModel.setSyncDate(rightNow);
                            dataBaseModel.update(false);
                        });
                        Stream.of(deleteEntities).forEach(BaseModel::delete);

                        //Get the sequence number provided in the post response body
                        if (postSyncPayload.requireNewSync() && !session.isPersonalAccount()) {
                            //if it is not a personal account and a new sync is required, only the sync timestamp is updated
                            updateSyncTimestamp(session);
                        } else {
                            // Personal accounts, and accounts whose reply needs no further sync,
                            // take the sequence number from the push reply.
                            updateSequenceNumberAndSyncTimestamp(session, postSyncPayload.getSequenceNumber().intValue());
                        }
                        Timber.d("All data post successfully");
                        // Tracked from inside the transaction block, after the session has been
                        // updated.
                        AnalyticsTracker.SYNC_SUCCESS.trackInFlurry(session);
                    });
                });
    }

    /**
     * Obtain all data stored in the database
     */
    public List<SyncData> getAllData(Session session) {
        // Builds full-repository MERGE records for all four types regardless of account kind, and
        // includes no deletions. The entity lists returned by addDataToMerge are not used here.
        List<SyncData> syncData = new LinkedList<>();
        addDataToMerge(session, jobController, syncData, EntityType.JOB, true);
        addDataToMerge(session, fiscalYearController, syncData, EntityType.FISCAL_YEAR, true);
        addDataToMerge(session, leaveTypeController, syncData, EntityType.LEAVE_TYPE, true);
        addDataToMerge(session, timeOffController, syncData, EntityType.TIME_OFF, true);
        return syncData;
    }

    /**
     * The id and timestamp come from the record envelope and overwrite any values parsed from the
     * JSON. The sync date is set to now, so the saved row carries the time it was received.
     */
    private static <T extends DataBaseModel> T getEntityFromResponse(SyncData<JsonElement> responseData, Class<T> entityClass) {
        T entity = PARSER.fromJson(responseData.getData(), entityClass);
        entity.setSyncDate(Calendar.getInstance().getTime());
        entity.setId(responseData.getEntityId());
        entity.setTimestamp(responseData.getTimeStamp());
        return entity;
    }

    /**
     * Used only for DELETE records in getData. A null or unknown entity type throws, and because
     * that happens inside the pull's transaction, the pull fails.
     */
    private static DataBaseModel getEntityFromResponse(SyncData<JsonElement> responseData) {
        if (responseData.getEntityType() == null) {
            throw new IllegalArgumentException("Entity type is null");
        }
        switch (responseData.getEntityType()) {
            case FISCAL_YEAR:
                return getEntityFromResponse(responseData, FiscalYear.class);
            case JOB:
                return getEntityFromResponse(responseData, Job.class);
            case LEAVE_TYPE:
                return getEntityFromResponse(responseData, LeaveType.class);
            case TIME_OFF:
                return getEntityFromResponse(responseData, TimeOff.class);
            default:
                throw new IllegalArgumentException("The entity type is not recognized");
        }
    }

    /**
     * Looks up the stored row of the same model kind by id. Returns null when no such row exists
     * and for any model kind not listed here.
     */
    private DataBaseModel getEntityFromDatabase(DataBaseModel entity) {
        if (entity instanceof Job) {
            return jobController.getEntity(entity.getId());
        } else if (entity instanceof LeaveType) {
            return leaveTypeController.getEntity(entity.getId());
        } else if (entity instanceof FiscalYear) {
            return fiscalYearController.getEntity(entity.getId());
        } else if (entity instanceof TimeOff) {
            return timeOffController.getEntity(entity.getId());
        } else {
            return null;
        }
    }

    /**
     * Chooses between insert and update by whether a row with this id already exists, then returns
     * the same instance.
     */
    private <DB extends DataBaseModel> DB saveEntity(DB entity) {
        DataBaseModel savedModel = getEntityFromDatabase(entity);
        if (savedModel == null) {
            entity.save(false);
        } else {
            entity.update(false);
        }
        return entity;
    }

    /**
     * Get all information from the cloud. Updating, merging and deleting operations will be
     * performed
     */
    private Single<List<SyncData<JsonElement>>> getData(Session session, SyncRequest syncRequest) {
        //Reset queue value
        syncRequest.setQueueCount(null);
        // The pull reuses the start request with its queue count cleared and a new timestamp.
        syncRequest.setTimeStamp(Calendar.getInstance().getTime());
        // After the network reply, parsing and database writes move to the io scheduler; the
        // result is then delivered on the Android main thread.
        return callServiceAndGetPayload(session, syncService.syncPull(syncRequest, session.getHttpHeaders()))
                .doOnError(error -> AnalyticsTracker.SYNC_FAILURE.trackInFlurry(session))
                .observeOn(Schedulers.io()).map(syncDataList -> {

                    // A reply without data is treated as an empty list, so the wipe-or-delete step
                    // and the session update still run.
                    List<SyncData<JsonElement>> syncData = syncDataList.getData() != null
                            ? syncDataList.getData() : new ArrayList<SyncData<JsonElement>>();
                    // Captured from the request, which the GET branch set from the server payload
                    // or from the user's answer.
                    long sequenceNumber = syncRequest.getSequenceNumber();
                    DatabaseDefinition appDataBase = FlowManager.getDatabase(AppDataBase.class);

                    appDataBase.executeTransaction(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {

                            if (sequenceNumber == 0) {
                                //It is needed to delete all information in the database
                                Tenant tenant = session.getTenant();
                                // Only the session's own tenant is wiped, including its queued
                                // deletions. Records for other tenants in the reply are still
                                // saved by the grouping pass below.
                                jobController.deleteByTenant(tenant.getTenantId());
                                fiscalYearController.deleteByTenant(tenant.getTenantId());
                                leaveTypeController.deleteByTenant(tenant.getTenantId());
                                timeOffController.deleteByTenant(tenant.getTenantId());
                                deleteEntityController.deleteByTenant(tenant.getTenantId());
                            } else {
                                //In this case, all entities which was marked to delete will be removed from database
                                Stream.of(syncData)
                                        .filter(item -> Objects.equals(item.getOperation(), Operation.DELETE))
                                        .map(SyncController::getEntityFromResponse)
                                        .forEach(BaseModel::delete);
                            }

                            //Saving, updating and merging entities information
                            // Within each tenant the order JOB, FISCAL_YEAR, LEAVE_TYPE,
                            // TIME_OFF matters. syncEntity looks each parent up in the
                            // database, so it must already have been saved in this same
                            // transaction, or the child is logged and skipped.
                            Stream.of(groupByTenant(syncData)).forEach(entry -> {
                                // Each group's key is written as the tenant id of every entity
                                // saved from that group, replacing whatever tenant the JSON
                                // carried.
                                syncEntities(entry.getValue(), EntityType.JOB, entry.getKey());
                                syncEntities(entry.getValue(), EntityType.FISCAL_YEAR, entry.getKey());
                                syncEntities(entry.getValue(), EntityType.LEAVE_TYPE, entry.getKey());
                                syncEntities(entry.getValue(), EntityType.TIME_OFF, entry.getKey());
                            });

                            //Recalculating all merged leave types
                            Stream.of(syncData)
                                    .filter(item -> Objects.equals(item.getOperation(), Operation.MERGE))
                                    .filter(item -> Objects.equals(item.getEntityType(), EntityType.LEAVE_TYPE))
                                    .map(SyncData::getEntityId)
                                    .map(leaveTypeController::getEntity)
                                    .filterNot(leaveType -> leaveType == null)
                                    .forEach(leaveType -> {
                                        // Runs after all time offs are saved, so the recalculation
                                        // sees the merged children. Leave types that were skipped
                                        // for a missing fiscal year and were not stored before
                                        // come back null and are filtered out above.
                                        leaveType.updateCalculations(true);
                                        leaveType.update(false);
                                    });

                            // Personal accounts take the sequence number from the pull reply.
                            // Other accounts keep their previous value and only refresh the
                            // timestamp.
                            if (session.isPersonalAccount()) {
                                //Once all items are updated, the sequence number for the current session will be updated
                                updateSequenceNumberAndSyncTimestamp(session, syncDataList.getSyncSequenceNumber());
                            } else {
                                //if it is not a personal account, the sequence number will not be updated
                                updateSyncTimestamp(session);
                            }

                            AnalyticsTracker.SYNC_SUCCESS.trackInFlurry(session);
                            Timber.d("All data was received");
                        }
                    });

                    // Returns the normalized list, which is empty when the reply carried no data.
                    return syncData;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The received data will be organized by tenant id
     */
    private Map<Long, List<SyncData<JsonElement>>> groupByTenant(List<SyncData<JsonElement>> jsonSyncData) {
        // The first pass walks down from each JOB record through fiscal years and leave types to
        // time offs, matching the parent-id JSON properties; groupedById records every record
        // placed in such a tree. The second pass assigns each remaining record its tenant. For
        // example, job J of tenant 7 with fiscal year F and leave type L lands under 7, while a
        // lone time off T whose leave type exists only locally under tenant 9 lands under 9.
        Map<Long, List<SyncData<JsonElement>>> groupedByTenant = new HashMap<>();
        Map<String, SyncData<JsonElement>> groupedById = new HashMap<>();
        Stream.of(jsonSyncData)
                .filter(jobData -> Objects.equals(jobData.getEntityType(), EntityType.JOB))
                .forEach(jobData -> {

                    // The job's tenant comes from its own tenant_id JSON property, read when the
                    // finished tree is added to the map.
                    List<SyncData<JsonElement>> jobItems = new ArrayList<>();
                    jobItems.add(jobData);
                    groupedById.put(jobData.getEntityId(), jobData);

                    List<SyncData<JsonElement>> fiscalYearItems = getItemsByParentId(jsonSyncData, "job_entity_id",
                            jobData.getEntityId(), EntityType.FISCAL_YEAR);
                    jobItems.addAll(fiscalYearItems);
                    Stream.of(fiscalYearItems).forEach(fiscalYearData -> groupedById.put(fiscalYearData.getEntityId(), fiscalYearData));

                    Stream.of(fiscalYearItems).forEach(fiscalYearData -> {
                        List<SyncData<JsonElement>> leaveTypeItems = getItemsByParentId(jsonSyncData, "fiscal_year_entity_id",
                                fiscalYearData.getEntityId(), EntityType.LEAVE_TYPE);
                        jobItems.addAll(leaveTypeItems);
                        Stream.of(leaveTypeItems).forEach(leaveTypeData -> groupedById.put(leaveTypeData.getEntityId(), leaveTypeData));
                        Stream.of(leaveTypeItems).forEach(leaveTypeData -> {
                            List<SyncData<JsonElement>> timeOffItems = getItemsByParentId(jsonSyncData, "leave_type_entity_id",
                                    leaveTypeData.getEntityId(), EntityType.TIME_OFF);
                            jobItems.addAll(timeOffItems);
                            Stream.of(timeOffItems).forEach(timeOffData -> groupedById.put(timeOffData.getEntityId(), timeOffData));
                        });
                    });

                    //In some cases, a complete tree will not be received (Job, LeaveType and Time Off, e.g.),
                    //only some branches will be received (LeaveType and Time Off, e.g.). The block below handles them
                    addDataForTenant(jobData.getData().getAsJsonObject().get("tenant_id").getAsLong(), jobItems, groupedByTenant);
                });

        // Every JOB record was placed by the first pass, so only orphaned children reach here. A
        // record whose tenant cannot be resolved gets null and joins no group, so it is never
        // saved.
        Stream.of(jsonSyncData)
                .filterNot(item -> groupedById.containsKey(item.getEntityId()))
                .forEach(syncData -> Optional.ofNullable(getTenantIdForJsonElement(jsonSyncData, syncData)).ifPresent(tenantId -> {
                    if (!groupedByTenant.containsKey(tenantId)) {
                        groupedByTenant.put(tenantId, new ArrayList<>());
                    }
                    groupedByTenant.get(tenantId).add(syncData);
                }));

        return groupedByTenant;
    }

    /**
     * Merges a job's tree into the tenant's existing list. For example, [J1, F1] already under
     * tenant 7 plus a new tree [J2] becomes [J2, J1, F1]. Order inside the list does not matter,
     * because syncEntities filters the list once per type.
     */
    private void addDataForTenant(Long tenantId, List<SyncData<JsonElement>> tenantData, Map<Long, List<SyncData<JsonElement>>> groupedByTenant) {
        List<SyncData<JsonElement>> clientItems = groupedByTenant.get(tenantId);
        Optional.ofNullable(clientItems).ifPresent(tenantData::addAll);
        groupedByTenant.put(tenantId, tenantData);
    }

    /**
     * A child is resolved in this order: its own stored row, then its parent's stored row, then
     * the parent record in the reply, recursively. The recursion stops at a JOB, whose tenant_id
     * is read from its JSON. Returns null when nothing is found, and for any entity type not
     * listed.
     */
    private Long getTenantIdForJsonElement(List<SyncData<JsonElement>> jsonSyncData, SyncData<JsonElement> syncDataTree) {
        String entityId = syncDataTree.getEntityId();
        Long tenantId = null;
        switch (syncDataTree.getEntityType()) {
            case JOB:
                JsonObject jobData = syncDataTree.getData().getAsJsonObject();
                tenantId = jobData.get("tenant_id").getAsLong();
                break;
            case FISCAL_YEAR:
                tenantId = Optional.ofNullable((FiscalYear) fiscalYearController.getEntity(entityId))
                        .map(FiscalYear::getTenantId).or(() -> {
                            JsonObject json = syncDataTree.getData().getAsJsonObject();
                            String jobEntityId = json.get("job_entity_id").getAsString();
                            return Optional.ofNullable((Job) jobController.getEntity(jobEntityId)).map(Job::getTenantId)
                                    .or(() -> findEntityParentInCloudData(jsonSyncData, EntityType.JOB, jobEntityId)
                                            .map(entityParent -> getTenantIdForJsonElement(jsonSyncData, entityParent)));
                        }).orElse(null);
                break;
            case LEAVE_TYPE:
                tenantId = Optional.ofNullable((LeaveType) leaveTypeController.getEntity(entityId))
                        .map(LeaveType::getTenantId).or(() -> {
                            JsonObject json = syncDataTree.getData().getAsJsonObject();
                            String fiscalYearEntityId = json.get("fiscal_year_entity_id").getAsString();
                            return Optional.ofNullable((FiscalYear) fiscalYearController.getEntity(fiscalYearEntityId))
                                    .map(FiscalYear::getTenantId)
                                    .or(() -> findEntityParentInCloudData(jsonSyncData, EntityType.FISCAL_YEAR, fiscalYearEntityId)
                                            .map(entityParent -> getTenantIdForJsonElement(jsonSyncData, entityParent)));
                        }).orElse(null);
                break;
            case TIME_OFF:
                tenantId = Optional.ofNullable((TimeOff) timeOffController.getEntity(entityId))
                        .map(TimeOff::getTenantId).or(() -> {
                            JsonObject json = syncDataTree.getData().getAsJsonObject();
                            String leaveTypeEntityId = json.get("leave_type_entity_id").getAsString();
                            return Optional.ofNullable((LeaveType) leaveTypeController.getEntity(leaveTypeEntityId))
                                    .map(LeaveType::getTenantId)
                                    .or(() -> findEntityParentInCloudData(jsonSyncData, EntityType.LEAVE_TYPE, leaveTypeEntityId)
                                            .map(entityParent -> getTenantIdForJsonElement(jsonSyncData, entityParent)));
                        }).orElse(null);
                break;
        }
        return tenantId;
    }

    /**
     * Returns the first record in the reply with the given type and id, or empty when the parent
     * was not sent.
     */
    private Optional<SyncData<JsonElement>> findEntityParentInCloudData(List<SyncData<JsonElement>> jsonSyncData, EntityType type, String entityId) {
        return Stream.of(jsonSyncData)
                .filter(item -> item.getEntityType() == type && Objects.equals(item.getEntityId(), entityId))
                .findFirst();
    }

    /**
     * Obtain all items with the specific entity type and parent id
     */
    private List<SyncData<JsonElement>> getItemsByParentId(List<SyncData<JsonElement>> jsonSyncData, String parentIdPropertyName, String parentId, EntityType entityType) {
        // Keeps records of the requested type whose JSON property named by parentIdPropertyName
        // equals parentId.
        return Stream.of(jsonSyncData)
                .filter(item -> Objects.equals(item.getEntityType(), entityType))
                .filter(item -> {
                    JsonObject itemData = item.getData().getAsJsonObject();
                    String itemParentEntityId = itemData.get(parentIdPropertyName).getAsString();
                    return Objects.equals(itemParentEntityId, parentId);
                }).toList();
    }

    /**
     * The session is changed in place, so every holder of this object sees the new values. Only
     * these fields are written to the newest stored copy, which a token refresh may have changed.
     */
    private void updateSequenceNumberAndSyncTimestamp(Session session, long sequenceNumber) {
        // The fresh timestamp is set on the in-memory session first and then copied, so both
        // copies carry the identical value.
        session.setSyncSequenceNumber(sequenceNumber);
        session.setSyncTimestamp(Calendar.getInstance().getTime());
        Session stored = getStoredSession(session);
        stored.setSyncSequenceNumber(sequenceNumber);
        stored.setSyncTimestamp(session.getSyncTimestamp());
        sessionController.putSession(stored);
    }

    private void updateSyncTimestamp(Session session) {
        session.setSyncTimestamp(Calendar.getInstance().getTime());
        Session stored = getStoredSession(session);
        stored.setSyncTimestamp(session.getSyncTimestamp());
        sessionController.putSession(stored);
    }

    /**
     * Falls back to the passed session when none is stored for the account, in which case
     * putSession writes the in-memory object itself.
     */
    private Session getStoredSession(Session session) {
        return Optional.ofNullable(sessionController.getSession(session.getAccountId())).orElse(session);
    }

    /**
     * Handles only MERGE records of one type; DELETE records were applied earlier in the
     * transaction.
     */
    private void syncEntities(List<SyncData<JsonElement>> groupedByTenant, EntityType entityType, long tenantId) {
        Stream.of(groupedByTenant)
                .filter(item -> Objects.equals(item.getEntityType(), entityType))
                .filter(item -> Objects.equals(item.getOperation(), Operation.MERGE))
                .forEach(syncData -> {
                    syncEntity(syncData, tenantId, entityType);
                });
    }

    /**
     * Each child needs its parent row already in the database and links the stored parent object
     * to itself. A missing parent is logged and the record skipped without failing the pull. For
     * example, a time off whose leave type was skipped because of a missing fiscal year is skipped
     * too.
     */
    private void syncEntity(SyncData<JsonElement> syncData, long tenantId, EntityType entityType) {
        switch (entityType) {
            case JOB:
                Job job = getEntityFromResponse(syncData, Job.class);
                job.setTenantId(tenantId);
                saveEntity(job);
                break;
            case FISCAL_YEAR:
                FiscalYear fiscalYear = getEntityFromResponse(syncData, FiscalYear.class);
                fiscalYear.setTenantId(tenantId);
                Job fiscalYearRelatedJob = jobController.getEntity(fiscalYear.getServiceRelatedJobId());
                if (fiscalYearRelatedJob == null) {
                    Timber.e("Fiscal year cannot be synchronized, the related job was not found. Fiscal year:%s", fiscalYear.toString());
                } else {
                    fiscalYear.setJob(fiscalYearRelatedJob);
                    saveEntity(fiscalYear);
                }
                break;
            case LEAVE_TYPE:
                LeaveType leaveType = getEntityFromResponse(syncData, LeaveType.class);
                leaveType.setTenantId(tenantId);
                FiscalYear leaveTypeRelatedFiscalYear = fiscalYearController.getEntity(leaveType.getServiceRelatedFiscalYearId());
                if (leaveTypeRelatedFiscalYear == null) {
                    Timber.e("LeaveType cannot be synchronized, the related fiscalYear was not found. LeaveType:%s", leaveType.toString());
                } else {
                    leaveType.setFiscalYear(leaveTypeRelatedFiscalYear);
                    saveEntity(leaveType);
                }
                break;
            case TIME_OFF:
                TimeOff timeOff = getEntityFromResponse(syncData, TimeOff.class);
                timeOff.setTenantId(tenantId);
                LeaveType timeOffRelatedLeaveType = leaveTypeController.getEntity(timeOff.getServiceRelatedLeaveTypeId());
                if (timeOffRelatedLeaveType == null) {
                    Timber.e("TimeOff cannot be synchronized, the related leaveType was not found. TimeOff:%s", timeOff.toString());
                } else {
                    timeOff.setLeaveType(timeOffRelatedLeaveType);
                    saveEntity(timeOff);
                }
                break;
        }
    }

}
