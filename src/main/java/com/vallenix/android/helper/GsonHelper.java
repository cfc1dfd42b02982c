/*
 * Builds two shared Gson instances from one common configuration: a general parser and a service
 * parser. getCommonBuilder returns a fresh builder on each call, so the service-only adapters, the
 * snake_case naming and the disabled HTML escaping added for SERVICE_GSON never reach COMMON_GSON.
 * Both parsers skip fields typed as ModelAdapter or marked with GsonExclude, and both share the
 * date adapters. The getters hand out the same two instances every time; both are built once, when
 * the class loads.
 */
package com.vallenix.android.helper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.vallenix.android.common.DateWithoutTime;
import com.vallenix.android.common.GsonExclude;
import com.vallenix.android.model.Expiration;
import com.vallenix.android.model.TimeAmount;
import com.vallenix.android.model.service.response.QuestionSync;
import com.vallenix.android.module.adapter.ExpirationAdapter;
import com.vallenix.android.module.adapter.GsonQuestionSyncAdapter;
import com.vallenix.android.module.adapter.GsonUtcDateAdapter;
import com.vallenix.android.module.adapter.SimpleDateWithoutTimeAdapter;
import com.vallenix.android.module.adapter.TimeAmountAdapter;
import com.vallenix.calculations.model.Pair;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonHelper {

    /**
     * Service parser: adds adapters for QuestionSync, TimeAmount and Expiration, and maps field
     * names to lower case with underscores, so startDate becomes start_date. It also writes
     * characters such as < and & unescaped.
     */
    private static final Gson SERVICE_GSON = getCommonBuilder()
            .registerTypeAdapter(QuestionSync.class, new GsonQuestionSyncAdapter())
            .registerTypeAdapter(TimeAmount.class, new TimeAmountAdapter())
            .registerTypeAdapter(Expiration.class, new ExpirationAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create();
    private static final Gson COMMON_GSON = getCommonBuilder().create();

    private static GsonBuilder getCommonBuilder() {
        // The pair comes from the calculations module's GsonHelper; its first element is
        // registered as the target type and its second as that type's adapter.
        Pair simpleDateParserAdapterWithTypes =
                com.vallenix.calculations.helper.gson.GsonHelper.getSimpleDateWithoutTimeAdapter();
        return new GsonBuilder()
                .setExclusionStrategies(
                        new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                                // Drops fields whose declared type is ModelAdapter and fields
                                // marked with GsonExclude; shouldSkipClass never skips a whole
                                // class.
                                return fieldAttributes.getDeclaredClass().equals(ModelAdapter.class) ||
                                        fieldAttributes.getAnnotation(GsonExclude.class) != null;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> aClass) {
                                return false;
                            }
                        })
                .registerTypeAdapter(Date.class, new GsonUtcDateAdapter())
                .registerTypeAdapter(DateWithoutTime.class, new SimpleDateWithoutTimeAdapter())
                .registerTypeAdapter((Type) simpleDateParserAdapterWithTypes.first, simpleDateParserAdapterWithTypes.second);
    }

    public static Gson getCommonParser() {
        return COMMON_GSON;
    }

    public static Gson getServiceParser() {
        return SERVICE_GSON;
    }
}
