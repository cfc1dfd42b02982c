/*
 * Provides the Branch instance and a default Gson with no registered type adapters, both as
 * singletons.
 */
package com.vallenix.android.module;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import io.branch.referral.Branch;

import javax.inject.Singleton;

@Module
public class UtilModule {
	@Provides
	@Singleton
	public Branch provideBranch() {
		return Branch.getInstance();
	}

	@Provides
	@Singleton
	public Gson provideGson() {
		return new Gson();
	}
}
