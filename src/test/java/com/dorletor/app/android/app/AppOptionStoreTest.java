/*
 * Covers the stored launch record. recordLaunch counts launches and stamps the channel and current
 * version code, getOption reads the record back and saveOption writes it. The upgrade case is
 * built by saving a record under an older version code and then recording a launch. When there is
 * no file, or the file cannot be parsed, getOption gives defaults instead.
 */
package com.dorletor.app.android.app;

import android.content.Context;

import com.dorletor.app.android.bean.AppOption;
import com.dorletor.app.android.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launch record in option.json that the app start keeps and the rate prompt reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppOptionStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchesAreCountedAndAnUpgradeKeepsThePackerChannel() {
        AppOptionStore.recordLaunch(context, "beauty");
        AppOptionStore.recordLaunch(context, "beauty");
        AppOption option = AppOptionStore.getOption(context);
        assertEquals(2, option.getTotal());
        assertEquals("beauty", option.getChannel());
        // recordLaunch stamps the running app's version code, which this test expects to be 19.
        assertEquals(19, option.getVersionCode());

        // Fakes a record left by version 18, with another channel and 30 launches, to see what a
        // launch under version 19 keeps.
        option.setVersionCode(18);
        option.setChannel("market");
        option.setTotal(30);
        AppOptionStore.saveOption(context, option);
        AppOptionStore.recordLaunch(context, "beauty");
        option = AppOptionStore.getOption(context);
        // The version code moves to 19 and the count restarts, giving 2 rather than 31. The saved
        // channel "market" is kept over the "beauty" passed in.
        assertEquals(19, option.getVersionCode());
        assertEquals(2, option.getTotal());
        assertEquals("market", option.getChannel());
    }

    @Test
    public void withoutARecordDefaultsAreGivenAndNotSaved() {
        AppOption option = AppOptionStore.getOption(context);
        assertEquals("beauty", option.getChannel());
        assertTrue(option.isShowSplashIntro());
        // Reading the defaults must not create the file at getOptionFilePath.
        assertFalse(new File(AppOptionStore.getOptionFilePath(context)).exists());
    }

    @Test
    public void aTruncatedRecordGivesTheDefaults() {
        // JSON cut off in the middle of a value: getOption must return the defaults rather than
        // throw.
        FileUtils.writeFile(AppOptionStore.getOptionFilePath(context), "{\"channel\":\"beauty\",\"total\":");
        assertTrue(AppOptionStore.getOption(context).isShowSplashIntro());
    }
}
