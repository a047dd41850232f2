package com.brabevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brabevio.net.HttpUtils;
import com.brabevio.pro.LoginActivity;
import com.brabevio.pro.R;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import apiserver.ApiServer;

/**
 * Runs the app under Robolectric against a fresh stub API server (stubs/apiserver) on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0, new File("stubs/api-data.json"));
        HttpUtils.burl = server.url();
        // ButterKnife's click debounce is one switch for the whole run: a test that failed inside
        // a click must not leave it off for the next.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Likewise EventBus's main-thread poster: a test that ended with its message unrun (the
        // looper's queue is dropped between tests) would leave it believing a message is pending.
        ReflectionHelpers.setField(ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster"),
                "handlerActive", false);
        // The device's notification sound, which MsgDialog plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Screens opened by open(), closed after each test so that they let go of the SDKs. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void stopServer() {
        leaveScreens();
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        opened.clear();
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * Stands in for the screens opened so far being covered or closed: they stop hearing the bus,
     * old toasts and asked-for screens are forgotten.
     */
    protected static void leaveScreens() {
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            bus.unregister(subscriber);
        }
        ShadowToast.reset();
        while (nextScreen() != null) {
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp answers on its own threads: idles the main looper until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Idles first too: ButterKnife drops every click until the looper runs its last one's post. */
    protected static void click(View view) {
        idle();
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return build(screen).get();
    }

    protected static <T extends Activity> ActivityController<T> build(Class<T> screen) {
        return build(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return build(screen, intent).get();
    }

    /**
     * Sets the screen up as Android does: on a phone onCreate and onStart run back to back before
     * any answer arrives, so the requests it sends wait until it has started (and hears the bus).
     */
    protected static <T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
        OkHttpClient client = ReflectionHelpers.callStaticMethod(HttpUtils.class, "getHttpClient");
        CountDownLatch started = new CountDownLatch(1);
        Interceptor gate = chain -> {
            try {
                started.await();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        };
        client.interceptors().add(gate);
        try {
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            opened.add(controller);
            return controller;
        } finally {
            client.interceptors().remove(gate);
            started.countDown();
        }
    }

    /** Opens the screen the app last asked for over {@code under}, which stops behind it as on a device. */
    protected static <T extends Activity> ActivityController<T> over(ActivityController<?> under, Class<T> screen) {
        Intent asked = nextScreen();
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        return over(under, screen, asked);
    }

    /** Opens a screen over {@code under} (if any), which Android then stops: it stops hearing the bus. */
    protected static <T extends Activity> ActivityController<T> over(ActivityController<?> under, Class<T> screen,
                                                                   Intent intent) {
        if (under != null) {
            under.pause().stop();
        }
        return build(screen, intent);
    }

    /**
     * Once the top screen finishes, Android destroys it and the one under it (if any) comes back,
     * with the top's result if it asked for one.
     */
    protected static void back(ActivityController<?> top, ActivityController<?> under, boolean forResult) {
        waitFor("finish " + top.get(), top.get()::isFinishing);
        top.pause().stop().destroy();
        if (under != null) {
            under.restart();
            if (forResult) {
                shadowOf(under.get()).receiveResult(top.getIntent(), shadowOf(top.get()).getResultCode(),
                        shadowOf(top.get()).getResultIntent());
            }
            under.resume();
        }
        idle();
    }

    /** The next screen the app asked for, or null. */
    protected static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen and returns the screen it opens next. */
    protected static Intent logIn(String name, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.name, name);
        type(login, R.id.password, password);
        click(login, R.id.login_but);
        waitForToast("登录成功");
        return nextScreen();
    }
}
