/*
 * Supplies the Activity given to its constructor under two bindings: a plain Activity and a
 * Context qualified as the activity context. Both are @PerActivity, so a scoped component keeps
 * the first value.
 */
package com.pelteza.bba.module_dagger;

import android.app.Activity;
import android.content.Context;

import com.pelteza.bba.scope_dagger.ContextLife;
import com.pelteza.bba.scope_dagger.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    @ContextLife("Activity")
    public Context provideActivityContext() {
        return mActivity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return mActivity;
    }
}
