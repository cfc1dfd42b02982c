/*
 * Dagger members injector for ScreenSlidePagerActivity. It holds one Provider each for
 * AccountController and SessionController. On every injection it calls get() on both providers and
 * hands the results to the static setters of BaseAppCompatActivity_MembersInjector. Only the
 * inherited base-activity fields are filled this way, since the activity itself declares no
 * injected fields.
 */
package com.vallenix.android.ui.slideshow;

import com.vallenix.android.controller.AccountController;
import com.vallenix.android.controller.SessionController;
import com.vallenix.android.ui.base.BaseAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenSlidePagerActivity_MembersInjector implements MembersInjector<ScreenSlidePagerActivity> {
    private final Provider<AccountController> accountControllerProvider;
    private final Provider<SessionController> sessionControllerProvider;

    public ScreenSlidePagerActivity_MembersInjector(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
        this.accountControllerProvider = accountControllerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
    }

    /**
     * A static factory that produces the same injector the public constructor does.
     */
    public static MembersInjector<ScreenSlidePagerActivity> create(Provider<AccountController> accountControllerProvider, Provider<SessionController> sessionControllerProvider) {
        return new ScreenSlidePagerActivity_MembersInjector(accountControllerProvider, sessionControllerProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ScreenSlidePagerActivity screenSlidePagerActivity) {
        // The account controller is set before the session controller. Each call takes a fresh
        // get() from its provider, so the provider's scope decides whether instances are shared.
        BaseAppCompatActivity_MembersInjector.injectAccountController(screenSlidePagerActivity, this.accountControllerProvider.get());
        BaseAppCompatActivity_MembersInjector.injectSessionController(screenSlidePagerActivity, this.sessionControllerProvider.get());
    }
}
