/*
 * Dagger members injector for SlideShowFragment. It keeps one SessionController provider and calls
 * its get() on every injectMembers call, writing the result straight into the fragment's field.
 */
package com.vallenix.android.ui.slideshow;

import com.vallenix.android.controller.SessionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideShowFragment_MembersInjector implements MembersInjector<SlideShowFragment> {
    private final Provider<SessionController> sessionControllerProvider;

    public SlideShowFragment_MembersInjector(Provider<SessionController> provider) {
        this.sessionControllerProvider = provider;
    }

    public static MembersInjector<SlideShowFragment> create(Provider<SessionController> provider) {
        return new SlideShowFragment_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SlideShowFragment slideShowFragment) {
        injectSessionController(slideShowFragment, this.sessionControllerProvider.get());
    }

    /**
     * This is public and static so the field can be set without an instance of this injector.
     */
    public static void injectSessionController(SlideShowFragment slideShowFragment, SessionController sessionController) {
        slideShowFragment.sessionController = sessionController;
    }
}
