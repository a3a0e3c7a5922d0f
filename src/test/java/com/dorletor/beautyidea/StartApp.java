package com.dorletor.beautyidea;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start command (README): {@code mvn -B test -Dtest=StartApp}. Starts the stand-in server, opens the
 * launcher activity through the manifest's launcher intent, waits for the home feed, prints what the first screen
 * shows and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.url());
        final Activity activity = Screen.launch();
        final View root = activity.getWindow().getDecorView();
        Screen.waitUntil(() -> {
            Screen.layout(root, 720, 1280);
            RecyclerView feed = (RecyclerView) root.findViewById(R.id.recyclerview);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2;
        });
        Screen.layout(root, 720, 1280);
        System.out.println("First screen of " + activity.getClass().getName() + ":");
        for (String text : Screen.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
