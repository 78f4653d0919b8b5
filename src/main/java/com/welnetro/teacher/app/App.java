/*
 * Sets up process-wide state when the application starts. onCreate publishes the instance,
 * installs a logger adapter that prints nothing, configures LogUtil and crash reporting, runs
 * AppInitializer, and then starts BackgroundInitializer on its own thread. a() supplies the Dagger
 * component, and the companion's accessors hand out the stored instance or throw if onCreate has
 * not run yet.
 */
package com.welnetro.teacher.app;

import com.tencent.bugly.crashreport.CrashReport;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import unnamed.AppComponent;
import unnamed.AppInitializer;
import unnamed.BackgroundInitializer;
import unnamed.DaggerAppComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogUtil;
import unnamed.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import unnamed.ez0;
import unnamed.ku0;
import unnamed.vy0;

/**
 * App入口
 */
public final class App extends ez0 {
    /**
     * Stays null until onCreate runs, so getInstance can return null before then.
     */
    private static App instance;

    public static final AppCompanion Companion;

    public static final App getInstance(){
        return instance;
    }

    /**
     * Builds the Dagger component for this application, injects it and returns it.
     */
    @Override
    protected vy0<? extends ez0> a() {
        AppComponent component = DaggerAppComponent.builder().application(this).build();
        component.inject(this);
        return component;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // Published only after super.onCreate(), so anything reading it during the superclass
        // setup sees null.
        instance = this;
        PrettyFormatStrategy statusBar = PrettyFormatStrategy.newBuilder()
                .tag("sample_dev").build();
        // The adapter reports every message as not loggable, so console logging stays off
        Logger.addLogAdapter(new AppLogAdapter(statusBar, statusBar));
        LogUtil.init(false, "app_log");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        AppInitializer.Companion.getInstance().init(this);
        com.uuzuche.lib_zxing.activity.c.a(this);
        ku0.b(Exo2PlayerManager.class);
        // onCreate returns without waiting for this thread, so background initialization can still
        // be running when the first screen starts.
        Thread start = new Thread(new Runnable() {
            @Override
            public final void run(){
                BackgroundInitializer.getInstance().init(App.this);
            }
        });
        start.start();
    }

    static {
        Companion = new AppCompanion((DefaultConstructorMarker) null);
    }


    public static final class AppCompanion {
        private AppCompanion(){
        }

        public AppCompanion(DefaultConstructorMarker marker){
            this();
        }

        public final App getMContext(){
            return this.requireApp();
        }

        public final App getInstance(){
            return this.requireApp();
        }

        /**
         * Throws an uninitialized-property exception named mContext instead of returning null when
         * onCreate has not yet stored the instance.
         */
        public final App requireApp(){
            App app = App.getInstance();
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
            }
            return app;
        }
    }
}
