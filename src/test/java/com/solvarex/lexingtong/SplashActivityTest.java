/*
 * Checks under Robolectric that the application built from the manifest is MyApplication and that
 * the package's launcher intent names SplashActivity. It also checks that the activity built from
 * that same intent, taken through its full lifecycle, shows the logo view and the app name text
 * 乐行通.
 */
package com.solvarex.lexingtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solvarex.lexingtong.application.MyApplication;
import com.solvarex.lexingtong.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherIntentStartsSplashWithItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MyApplication.class, context.getClass());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the intent's component name rather than named in the code, so
        // the test starts whatever the launcher intent points to, as a launcher would.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();

        assertNotNull(splash.findViewById(R.id.iv_logo));
        assertEquals("乐行通", ((TextView) splash.findViewById(R.id.tv_app_name)).getText().toString());
    }
}
