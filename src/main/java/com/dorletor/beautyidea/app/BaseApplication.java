/*
 * Sets up process-wide state when the application starts. It stores the application context in a
 * static field, configures the global ImageLoader singleton, and opens the app database once.
 * onCreate runs these steps in a fixed order. The image cache directory and DataProvider.getHelper
 * both read the context through getAppContext, which returns null until initContext has run.
 */
package com.dorletor.beautyidea.app;

import android.app.ActivityManager;
import android.support.multidex.MultiDexApplication;
import android.content.Context;

import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.common.util.StorageUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApplication extends MultiDexApplication {

    /**
     * Static so that code without a Context can reach it. It is set once in onCreate and is null
     * before that.
     */
    private static Context context;

    private void initContext() {
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    private void initImageLoader() {
        // Memory cache gets a quarter of the app's memory class
        int memClass = ((ActivityManager) getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The integer math truncates before scaling. A memory class of 64 gives 16 * 1024 * 1024
        // bytes (16 MiB), while 30 gives 7 MiB rather than 7.5.
        int cacheSize = memClass / 4 * 1024 * 1024;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(cacheSize)
                .discCache(
                        new UnlimitedDiscCache(StorageUtils.getImageCacheDir(BaseApplication.getAppContext())))
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).memoryCache(new WeakMemoryCache())
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private void initDatabase() {
        // Called only to open the database through the shared helper during startup; the returned
        // handle is discarded.
        DataProvider.getHelper().getWritableDatabase();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.initContext();
        this.initImageLoader();
        this.initDatabase();
    }
}
