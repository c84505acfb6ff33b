/*
 * Drives the whole app against a local API server on port 8080, stepping the main looper in 250 ms
 * frames. After each frame it samples what the screen and storage hold: the current fragment,
 * dialog, last toast, stored countries, package lists, profile and last started activity. It
 * prints only the entries that changed since the frame before. When the permission rationale
 * dialog shows, it clicks Allow and feeds a fully granted result back into the activity, so the
 * flow continues past the permission step.
 */
package com.pritator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritator.app.actvites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import server.ApiServer;
import vb.PermissionRationaleDialog;

/**
 * The start, not part of the test suite: runs the API server stand-in on 127.0.0.1:8080, signs in
 * as the first user of its data, opens MainActivity as Android would and prints what a user sees
 * over 45 s of app time. A user taps Allow in the permission dialog and grants what is asked.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        JsonObject data = ApiServer.data();
        ApiServer server = new ApiServer(8080, data);
        // The first user object in the server's data is stored as signed in, so the app's user
        // requests carry its ID.
        PrefStore prefStore = AppTestSupport.signIn(data.getAsJsonArray("users").get(0).toString(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, String> seen = new LinkedHashMap<>();
        // ms counts looper time: 181 frames from 0 to 45000 inclusive.
        for (int ms = 0; ms <= 45000; ms += 250) {
            // The short real sleep gives answers arriving on network threads time to be posted
            // before the looper is idled.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Dialog dialog = ShadowDialog.getLatestDialog();
            Intent started = shadowOf(activity).getNextStartedActivity();
            Map<String, String> now = new LinkedHashMap<>();
            now.put("frame", activity.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());
            now.put("dialog", dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "none");
            now.put("toast", ShadowToast.getTextOfLatestToast());
            now.put("countries", new Gson().toJson(prefStore.getCountry()));
            now.put("coin packages", new Gson().toJson(AppUtils.coinList));
            now.put("offer packages", new Gson().toJson(AppUtils.offerCoinList));
            now.put("profile", new Gson().toJson(prefStore.getUser()));
            // getNextStartedActivity removes each intent it returns, so when none is new the last
            // value is kept instead of null; the value is the component, or the action if there is
            // none, then the "girl" extra.
            now.put("activity started", started == null ? seen.get("activity started")
                    : Objects.toString(started.getComponent(), started.getAction()) + " " + Objects.toString(started.getStringExtra("girl"), ""));
            for (Map.Entry<String, String> entry : now.entrySet()) {
                // put returns the previous value, so one call both records and detects a change;
                // on the first frame every non-null entry is printed.
                if (!Objects.equals(seen.put(entry.getKey(), entry.getValue()), entry.getValue())) {
                    System.out.printf("%6.2f s  %s: %s%n", ms / 1000.0, entry.getKey(), entry.getValue());
                }
            }
            // A dismissed dialog stays the latest one, so the isShowing check stops repeat clicks
            // on later frames.
            if (dialog instanceof PermissionRationaleDialog && dialog.isShowing()) {
                System.out.printf("%6.2f s  the user taps Allow and grants the permissions%n", ms / 1000.0);
                dialog.findViewById(R.id.allowButton).performClick();
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                // Every requested permission is reported granted, matching the grant just made on
                // the application.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
        }
        server.stop();
    }
}
