package com.quadetec.ertugrulghazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quadetec.ertugrulghazi.videos.VideoFullActivity;
import com.quadetec.ertugrulghazi.videos.VideosListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, which starts once and which
 * ApiClient is pointed at through its setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static HttpServer server;
    static int port;
    static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(port);
            port = server.getAddress().getPort();
            System.setProperty("api.base.url", "http://localhost:" + port + "/");
        }
    }

    /** Stops the server until the next test, which starts it again on its port: every request fails. */
    public static void serverDown() {
        server.stop(0);
        server = null;
    }

    /**
     * Every activity that a test started is destroyed after it, as leaving the app would: night
     * mode recreates all live activities.
     */
    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Starts the activity as the system would and shows it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given one asked for, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    public static void online(boolean online) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(online);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper for the given time, so that any answer that is coming arrives. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Clicks the nearest clickable view around the shown text, or the list item that holds it. */
    public static void click(View root, String text) {
        View view = find(root, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        assertTrue("no " + text + " in\n" + texts(root), view != null);
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens a season's episodes from the home tab, as a user would, and waits for them. */
    public static VideosListActivity openSeason(String season, String firstEpisode) {
        MainActivity activity = launch(MainActivity.class, null);
        waitFor(() -> texts(activity.findViewById(R.id.nav_host)).contains(season));
        click(activity.findViewById(R.id.nav_host), season);
        VideosListActivity list = next(activity, VideosListActivity.class);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains(firstEpisode));
        return list;
    }

    /** Plays a season 1 episode from its list, as a user would. */
    public static VideoFullActivity play(String episode) {
        VideosListActivity list = openSeason("Season 1", episode);
        click(list.findViewById(R.id.recyclerview), episode);
        return next(list, VideoFullActivity.class);
    }

    /** The first view under the given one, itself included, that matches. */
    public static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under the view, one a line. */
    public static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
