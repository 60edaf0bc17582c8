/*
 * Runs at process start: after the base setup, it hands ContextProvider the application context
 * and then initialises AppController with the application.
 */
package com.sp;

import base.BaseApplication;

import core.AppController;
import core.ContextProvider;

public class App extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.init(this.getApplicationContext());
        AppController.init(this);
    }
}
