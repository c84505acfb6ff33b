/*
 * Tests MainActivity's screens: the bottom tabs that swap the fragment in R.id.frame and recolor
 * their icons, the permission rationale dialog and what follows each answer, the match button and
 * back. Each test starts the server with the default data and builds a fresh activity. tap clicks
 * a tab and idles the looper so the fragment change completes before the frame is read.
 */
package com.pritator.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pritator.app.actvites.MainActivity;
import com.pritator.app.actvites.MatchDoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import tb.CountryFragment;
import tb.HomeFragment;
import tb.StoreFragment;
import vb.PermissionRationaleDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestSupport {
    private MainActivity activity;

    private Object tap(int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * The selected tab is tinted white and the others dim_gray.
     */
    private int tint(int tab) {
        return ((ImageView) activity.findViewById(tab)).getImageTintList().getDefaultColor();
    }

    /**
     * Counts the children of the fragment's root view, one per list row.
     */
    private int rows() {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.frame)).getChildAt(0)).getChildCount();
    }

    @Test
    public void tabsSwapTheFragmentAndTheTints() throws Exception {
        startServer(ApiServer.data());
        activity = start();
        // The country tab switches only once countries are stored, and the offer list comes last
        // of the packages checked, so both are awaited.
        idleUntil(() -> new PrefStore(activity).getCountry() != null && AppUtils.offerCoinList.size() == 1);
        int white = activity.getColor(R.color.white);
        int dimGray = activity.getColor(R.color.dim_gray);

        assertTrue(tap(R.id.countryTab) instanceof CountryFragment);
        // The default data holds three countries and three packages, hence three rows on each tab.
        assertEquals(3, rows());
        assertArrayEquals(new int[]{dimGray, white, dimGray}, new int[]{tint(R.id.homeTab), tint(R.id.countryTab), tint(R.id.storeTab)});
        assertTrue(tap(R.id.storeTab) instanceof StoreFragment);
        assertEquals(3, rows());
        assertArrayEquals(new int[]{dimGray, dimGray, white}, new int[]{tint(R.id.homeTab), tint(R.id.countryTab), tint(R.id.storeTab)});
        assertTrue(tap(R.id.homeTab) instanceof HomeFragment);
        assertArrayEquals(new int[]{white, dimGray, dimGray}, new int[]{tint(R.id.homeTab), tint(R.id.countryTab), tint(R.id.storeTab)});
    }

    @Test
    public void countryTabDoesNothingUntilCountriesAreStored() throws Exception {
        JsonObject data = ApiServer.data();
        // Without countries none are stored, so the tap keeps HomeFragment and the tab stays dim.
        data.remove("countries");
        startServer(data);
        activity = start();
        idleUntil(() -> AppUtils.offerCoinList.size() == 1);
        assertTrue(tap(R.id.countryTab) instanceof HomeFragment);
        assertEquals(activity.getColor(R.color.dim_gray), tint(R.id.countryTab));
    }

    /**
     * Checks that the rationale shows before the incoming call is scheduled, clicks Allow and
     * returns the request that the click made.
     */
    private ShadowActivity.PermissionsRequest allowInRationale() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionRationaleDialog && dialog.isShowing());
        assertFalse(MainActivity.initCallInProgress);
        dialog.findViewById(R.id.allowButton).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        return request;
    }

    @Test
    public void grantedPermissionsScheduleTheIncomingCall() throws Exception {
        startServer(ApiServer.data());
        activity = start();
        ShadowActivity.PermissionsRequest request = allowInRationale();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // new int[3] is all zeros, and PERMISSION_GRANTED is 0, so every permission is reported
        // granted.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[3]);
        assertTrue(MainActivity.initCallInProgress);
    }

    @Test
    public void deniedPermissionsShowAToastAndScheduleTheIncomingCallToo() throws Exception {
        startServer(ApiServer.data());
        activity = start();
        ShadowActivity.PermissionsRequest request = allowInRationale();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[2]);
        // Only RECORD_AUDIO is denied; the toast lists just that one in brackets, and the incoming
        // call is still scheduled.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertEquals(activity.getString(R.string.permission_denied) + "\n[" + PERMISSIONS[1] + "]", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.initCallInProgress);
    }

    @Test
    public void withAllPermissionsTheIncomingCallIsScheduledAtOnce() throws Exception {
        startServer(ApiServer.data());
        // Granting all three before start skips the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MainActivity.initCallInProgress);
    }

    @Test
    public void aMatchOpensMatchDoneOncePerProcess() throws Exception {
        startServer(ApiServer.data());
        activity = start();
        activity.findViewById(R.id.matchButton).performClick();
        assertEquals(MatchDoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second click starts nothing; the static matchDoneShown, reset in startServer, limits
        // this to once per process.
        activity.findViewById(R.id.matchButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheHomeScreenOpen() throws Exception {
        startServer(ApiServer.data());
        activity = start();
        // Back on the home screen does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
