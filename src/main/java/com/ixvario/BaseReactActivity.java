/*
 * Base activity for React screens. It wraps the context with the app's locale, installs a
 * skin-aware AppCompat delegate, makes the status bar transparent, and rebroadcasts configuration
 * changes as an intent.
 */
package com.ixvario;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.facebook.react.ReactActivity;
import com.gyf.immersionbar.ImmersionBar;

abstract public class BaseReactActivity extends ReactActivity {
    /**
     * Replaces the incoming override with the base context's configuration but keeps the
     * override's uiMode. A dark-mode override therefore survives, while locale and every other
     * field come from the base.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        Context context = com.ixvario.util.CommonUtils.wrapContextWithLocale(base);
        super.attachBaseContext(context);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any receiver registered for the action "onConfigurationChanged" gets the new
        // Configuration in the extra "newConfig".
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        this.sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().init();
    }
}
