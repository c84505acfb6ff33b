/*
 * Base class for the Robolectric tests. startServer opens an API server, points "api.url" at it
 * and resets MainActivity's and AppUtils' statics plus two AppState fields before an activity
 * exists. signIn writes the user to preferences, and start then builds MainActivity through
 * create, start and resume. idleUntil pumps the main looper while network answers arrive, and the
 * server is stopped after every test.
 */
package com.pritator.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritator.app.actvites.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import ub.UserProfile;
import wb.AppState;

/**
 * Starts the API server stand-in for a test, points the app at it, and puts the app's shared
 * state back as a new process has it.
 */
public abstract class AppTestSupport {
    /**
     * The permissions MainActivity is expected to request, in the order the tests compare against.
     */
    protected static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
    protected ApiServer server;

    protected void startServer(JsonObject data) throws Exception {
        // url() gives the address in use, and because ApiService caches clients by URL, each new
        // address gets its own client.
        server = new ApiServer(0, data);
        System.setProperty("api.url", server.url());
        // These statics outlive a test in the same JVM, so they are reset before the activity
        // starts.
        MainActivity.matchDoneShown = false;
        MainActivity.callAllowed = false;
        MainActivity.initCallInProgress = false;
        MainActivity.pendingCallback = null;
        AppUtils.coinList = new ArrayList<>();
        AppUtils.offerCoinList = new ArrayList<>();
        AppState.currencyCode = "";
        AppState.paymaxEnabled = false;
    }

    /** Stores the user and "islogin" as a sign-in does. */
    protected static PrefStore signIn(String userJson, boolean login) {
        PrefStore prefStore = new PrefStore(RuntimeEnvironment.getApplication());
        prefStore.saveUser(new Gson().fromJson(userJson, UserProfile.class));
        prefStore.setBooleanValue("islogin", login);
        return prefStore;
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until done holds, giving the server's answers time to arrive. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of about 10 ms real sleep, roughly three seconds; it then returns
        // quietly even if done never held, so callers passing () -> false use it as a plain wait.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
