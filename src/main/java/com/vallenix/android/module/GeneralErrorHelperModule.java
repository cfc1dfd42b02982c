/*
 * Hands out a GeneralErrorHelper kept in a static field, so every module instance and component
 * shares the same helper once it exists.
 */
package com.vallenix.android.module;

import com.vallenix.android.helper.GeneralErrorHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GeneralErrorHelperModule {

  private static GeneralErrorHelper generalErrorHelper;

  @Provides
  @Singleton
  public GeneralErrorHelper provideGeneralErrorHelper(){
    if(generalErrorHelper == null) {
      generalErrorHelper = new GeneralErrorHelper();
    }
    return generalErrorHelper;
  }
}
