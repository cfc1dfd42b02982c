package com.vallenix.android.ui.slideshow;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the account and session controllers declared on the base activity; this class adds no
 * injected fields of its own.
 */
public final class ScreenSlidePagerActivity_MembersInjector implements MembersInjector<ScreenSlidePagerActivity> {
    private final Provider<AccountController> accountControllerProvider;
    private final Provider<SessionController> sessionControllerProvider;

    public ScreenSlidePagerActivity_MembersInjector(Provider<AccountController> provider, Provider<SessionController> provider2) {
        this.accountControllerProvider = provider;
        this.sessionControllerProvider = provider2;
    }

    public static MembersInjector<ScreenSlidePagerActivity> create(Provider<AccountController> provider, Provider<SessionController> provider2) {
        return new ScreenSlidePagerActivity_MembersInjector(provider, provider2);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ScreenSlidePagerActivity screenSlidePagerActivity) {
        BaseAppCompatActivity_MembersInjector.injectAccountController(screenSlidePagerActivity, this.accountControllerProvider.get());
        BaseAppCompatActivity_MembersInjector.injectSessionController(screenSlidePagerActivity, this.sessionControllerProvider.get());
    }
}
