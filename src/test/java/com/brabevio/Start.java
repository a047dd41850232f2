package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brabevio.pro.LoginActivity;
import com.brabevio.pro.MainActivity;
import com.brabevio.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

/**
 * The start (README): runs the stub API server on -Dport (default 8089), points the app at it
 * through the eye.burl setting, opens the launcher screen and writes target/start/login.png; with
 * -Dlogin=name:password it then logs in and writes target/start/main.png of the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start extends AppTestBase {

    @Override
    public void startServer() throws IOException {
        server = ApiServer.start(Integer.getInteger("port", 8089), new File("stubs/api-data.json"));
        System.setProperty("eye.burl", server.url());
        System.out.println("API server on " + server.url());
    }

    @Test
    public void start() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        save(login, "login");
        String account = System.getProperty("login");
        if (account == null) {
            return;
        }
        String[] parts = account.split(":", 2);
        type(login, R.id.name, parts[0]);
        type(login, R.id.password, parts[1]);
        click(login, R.id.login_but);
        waitFor("the main screen", () -> {
            Intent next = nextScreen();
            if (next != null) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                main = open(MainActivity.class, next);
            }
            return main != null;
        });
        final ListView list = ((PullToRefreshListView) main.findViewById(R.id.cxjllist)).getRefreshableView();
        waitFor("the records", () -> list.getAdapter().getCount() > 1);
        System.out.println("records listed: " + (list.getAdapter().getCount() - 1));
        save(main, "main");
    }

    private Activity main;

    private static void save(Activity activity, String name) throws Exception {
        // Picasso hands loaded pictures over in batches once the clock has moved.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
