/*
 * Dagger members injector for HomeActivity. It takes an AccountController and a SessionController
 * from their providers and hands them to BaseAppCompatActivity_MembersInjector, which sets those
 * fields on the instance. Instances come from create or the constructor, and every injectMembers
 * call asks both providers again.
 */
package com.vallenix.android.ui.home;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link HomeActivity}
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {

    public HomeActivity_MembersInjector(final Provider<AccountController> accountControllerProvider, final Provider<SessionController> sessionControllerProvider) {
        this.accountControllerProvider = accountControllerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
    }

    /**
     * Providers are kept instead of values, so the binding's scope decides whether each injection
     * gets a fresh or a shared controller.
     */
    private final Provider<AccountController> accountControllerProvider;
    private final Provider<SessionController> sessionControllerProvider;

    public static MembersInjector<HomeActivity> create(final Provider<AccountController> accountControllerProvider, final Provider<SessionController> sessionControllerProvider) {
        return new HomeActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
    }

    @Override public void injectMembers(final HomeActivity instance) {
        // Only the two fields handled by BaseAppCompatActivity_MembersInjector are set; nothing
        // else on HomeActivity is injected here.
        BaseAppCompatActivity_MembersInjector.injectAccountController(instance, accountControllerProvider.get());
        BaseAppCompatActivity_MembersInjector.injectSessionController(instance, sessionControllerProvider.get());
    }

}
