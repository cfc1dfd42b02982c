/*
 * Builds one Retrofit instance in the constructor and creates the auth, sync and account API
 * proxies from it, so all three share one OkHttpClient, base URL, Gson converter and RxJava2 call
 * adapter. The provider methods only return these stored proxies, so each one is created once per
 * module instance however often it is requested. The base URL comes from string resources through
 * the application context, which must be available before the module is constructed.
 */
package com.vallenix.android.module;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.GsonHelper;
import com.vallenix.android.service.AccountService;
import com.vallenix.android.service.AuthService;
import com.vallenix.android.service.SyncService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RestServiceModule {
	/**
	 * Static, so every module instance reuses one converter built from the service parser.
	 */
	private static final GsonConverterFactory GSON_CONVERTER_FACTORY = GsonConverterFactory.create(GsonHelper.getServiceParser());

	private AuthService authService;
	private SyncService syncService;
	private AccountService accountService;

	public RestServiceModule() {
		final OkHttpClient okHttpClient = OkHttpClientFactory.createServiceOkHttpClient();
		final RxJava2CallAdapterFactory rxAdapter = RxJava2CallAdapterFactory.create();

		final Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(TimeOffApplication.getContext().getString(R.string.url_service))
				.client(okHttpClient)
				.addConverterFactory(GSON_CONVERTER_FACTORY)
				.addCallAdapterFactory(rxAdapter)
				.build();

		authService = retrofit.create(AuthService.class);
		syncService = retrofit.create(SyncService.class);
		accountService = retrofit.create(AccountService.class);
	}

	@Provides
	@Singleton
	public AuthService provideAuthService() {
		return authService;
	}

	@Provides
	@Singleton
	public SyncService provideSyncService() {
		return syncService;
	}

	@Provides
	@Singleton
	public AccountService provideAccountService() {
		return accountService;
	}
}
