/*
 * Tests MainActivity's background server work: the country list and its order, refetching once the
 * server is back, the incoming-call request and the CallAcceptActivity it opens, profile refresh,
 * and the payment config that fills AppState. Device country and currency come from the @Config
 * locale qualifiers. startWithPermissions grants every permission and advances the looper 40
 * seconds so the delayed incoming-call request goes out.
 */
package com.pritator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritator.app.actvites.CallAcceptActivity;
import com.pritator.app.actvites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import server.ApiServer;
import ub.CountryResponse;
import ub.InitCallResponse;
import wb.AppState;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest extends AppTestSupport {
    /**
     * user-1 starts with 0 coins; the server's profile for it has 120.
     */
    private static final String USER = "{\"id\":\"user-1\",\"coins\":0}";

    private static String names(PrefStore prefStore) {
        List<CountryResponse.CountryItem> list = prefStore.getCountry();
        // Null when nothing is stored, otherwise the names joined by commas.
        return list == null ? null : list.stream().map(CountryResponse.CountryItem::getName).collect(Collectors.joining(","));
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void countryListIsSortedWithTheDeviceCountryFirst() throws Exception {
        startServer(ApiServer.data());
        PrefStore prefStore = signIn(USER, false);
        start();
        idleUntil(() -> prefStore.getCountry() != null);
        // The en-rIN locale puts India first; the rest sort ignoring case, so "brazil" comes
        // before "Spain".
        assertEquals("India,brazil,Spain", names(prefStore));
    }

    @Test
    public void countryListWithoutTheDeviceCountryIsPlainAToZ() throws Exception {
        startServer(ApiServer.data());
        PrefStore prefStore = signIn(USER, false);
        start();
        idleUntil(() -> prefStore.getCountry() != null);
        // No stored country matches the default locale, so the order is case-insensitive A to Z.
        assertEquals("brazil,India,Spain", names(prefStore));
    }

    @Test
    public void countryListIsFetchedAgainWhenTheServerIsBack() throws Exception {
        startServer(ApiServer.data());
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        PrefStore prefStore = signIn(USER, false);
        start();
        // The request fails while the server is down, and nothing is stored.
        idleUntil(() -> false);
        assertNull(prefStore.getCountry());

        server = new ApiServer(port, ApiServer.data());
        // Advancing the looper lets the scheduled retry reach the new server on the same port.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> prefStore.getCountry() != null);
        assertEquals("brazil,India,Spain", names(prefStore));
    }

    private MainActivity startWithPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = start();
        // 40 seconds of looper time runs past the delay before the incoming-call request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        return activity;
    }

    @Test
    public void incomingCallOpensCallAcceptWithTheCallersCountry() throws Exception {
        startServer(ApiServer.data());
        PrefStore prefStore = signIn(USER, false);
        MainActivity activity = startWithPermissions();
        Intent[] started = new Intent[1];
        // peekNextStartedActivity leaves the intent in place for the checks below.
        idleUntil(() -> (started[0] = shadowOf(activity).peekNextStartedActivity()) != null);

        assertEquals(CallAcceptActivity.class.getName(), started[0].getComponent().getClassName());
        InitCallResponse.CallProfile caller = new Gson().fromJson(started[0].getStringExtra("girl"), InitCallResponse.CallProfile.class);
        // The caller's code is looked up in the stored list; the "girl" extra must carry that
        // country's name.
        String expected = prefStore.getCountry().stream().filter(c -> c.getCountryCode().equals(caller.getCountryCode())).findFirst().get().getName();
        assertEquals(expected, caller.getCountry());
        // Building CallAcceptActivity from the same intent shows the name reaches its screen.
        CallAcceptActivity call = Robolectric.buildActivity(CallAcceptActivity.class, started[0]).setup().get();
        assertEquals(expected, ((TextView) call.findViewById(R.id.countryText)).getText().toString());
    }

    @Test
    public void aPauseBeforeTheDelayEndsLetsTheResumeScheduleTheIncomingCallAgain() throws Exception {
        startServer(ApiServer.data());
        signIn(USER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The pause comes before the delay ends; only the resume's new scheduling makes the call
        // arrive.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        idleUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        assertEquals(CallAcceptActivity.class.getName(), shadowOf(controller.get()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noIncomingCallWhileCallsAreAllowed() throws Exception {
        startServer(ApiServer.data());
        // With calls allowed, no incoming call is opened.
        MainActivity.setCallAllowed(true, "test");
        MainActivity activity = startWithPermissions();
        idleUntil(() -> false);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void failedIncomingCallRequestClearsTheFlag() throws Exception {
        startServer(ApiServer.data());
        // The server is down, so the request fails and must clear initCallInProgress.
        server.stop();
        startWithPermissions();
        idleUntil(() -> !MainActivity.initCallInProgress);
        assertFalse(MainActivity.initCallInProgress);
    }

    @Test
    public void profileRefreshStoresTheServersProfileAndRunsTheCallback() throws Exception {
        startServer(ApiServer.data());
        PrefStore prefStore = signIn(USER, true);
        MainActivity activity = start();
        boolean[] ran = {false};
        MainActivity.refreshUser(activity, () -> ran[0] = true);
        idleUntil(() -> ran[0]);
        // Refresh replaces the stored profile with the server's, 0 coins becoming 120.
        assertEquals("{\"id\":\"user-1\",\"coins\":120}", new Gson().toJson(prefStore.getUser()));
    }

    @Test
    public void profileRefreshLeavesTheStoredProfileForAnUnknownUserOrWhenSignedOut() throws Exception {
        startServer(ApiServer.data());
        boolean[] ran = {false};
        for (String user : new String[]{"{\"id\":\"nobody\",\"coins\":5}", USER}) {
            // "nobody" is signed in but unknown to the server and user-1 is signed out; in both
            // cases the stored profile is left as written and the callback never runs.
            PrefStore prefStore = signIn(user, !user.equals(USER));
            MainActivity.refreshUser(start(), () -> ran[0] = true);
            idleUntil(() -> false);
            assertEquals(user, new Gson().toJson(prefStore.getUser()));
        }
        assertFalse(ran[0]);
    }

    /**
     * de-rDE gives EUR, for which the server's default config holds settings with two options.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void paymentConfigForAConfiguredCurrencyTurnsPaymaxOn() throws Exception {
        startServer(ApiServer.data());
        signIn(USER, true);
        start();
        idleUntil(() -> AppState.paymaxEnabled);
        assertEquals("EUR", AppState.currencyCode);
        assertEquals("1.08", AppState.paymaxRate);
        assertEquals("merchant-1", AppState.paymaxMerchantId);
        assertEquals("app-key-1", AppState.paymaxAppKey);
        assertEquals(2, AppState.paymaxOptions.size());
    }

    @Test
    public void paymentConfigForAnotherCurrencyTurnsPaymaxOff() throws Exception {
        startServer(ApiServer.data());
        // Preset so the test shows a USD config resets each field to its default, with the options
        // back to null.
        AppState.paymaxEnabled = true;
        AppState.paymaxRate = "1.08";
        AppState.paymaxMerchantId = "merchant-1";
        AppState.paymaxAppKey = "app-key-1";
        AppState.paymaxOptions = List.of();
        signIn(USER, true);
        start();
        idleUntil(() -> !AppState.paymaxEnabled);
        assertEquals("USD", AppState.currencyCode);
        assertEquals("0", AppState.paymaxRate);
        assertEquals("", AppState.paymaxMerchantId);
        assertEquals("", AppState.paymaxAppKey);
        assertNull(AppState.paymaxOptions);
    }
}
