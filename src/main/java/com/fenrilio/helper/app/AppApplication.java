/*
 * Keeps the application instance in a static field and tracks activities through lifecycle
 * callbacks, so that helpers without a Context can reach the app, its AppInit settings and the
 * topmost live activity. All three static accessors return null until onCreate has run.
 */
package com.fenrilio.helper.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存应用与当前 Activity，读取 AppInit
 */
public class AppApplication extends Application {

    private static AppApplication app;
    /**
     * Activities join when created, move to the end when resumed and leave when destroyed, so the
     * last entry is the one resumed most recently.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing before adding keeps each activity in the list only once when it is
                // resumed again.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Context appContext() {
        return app;
    }

    public static AppInit appInit() {
        // Reads AppInit from the runtime class, so the annotation must sit on the concrete
        // application subclass; without it the result is null.
        return app == null ? null : app.getClass().getAnnotation(AppInit.class);
    }

    /** 最上层未结束的 Activity */
    public static Activity currentActivity() {
        if (app != null) {
            // Scans from the end and skips finishing activities; for example, with [A, B] and B
            // finishing, A is returned.
            for (int i = app.activities.size() - 1; i >= 0; i--) {
                if (!app.activities.get(i).isFinishing()) {
                    return app.activities.get(i);
                }
            }
        }
        return null;
    }
}
