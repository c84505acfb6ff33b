/*
 * Tests how MainActivity builds its product list from the server's coin and offer packages, shows
 * the payment sheet and verifies store purchases with the server. startBilling signs in, starts
 * the activity, waits for the three packages and reads the static billingHelper by reflection. The
 * tests then call its listener methods directly, acting as the store. A purchase goes to the
 * verify endpoint, and the server's paid set decides the answer. A purchase that cannot reach the
 * server stays in preferences to be sent again.
 */
package com.pritator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritator.app.actvites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import ub.CoinsResponse;
import ub.InAppPurchase;
import wb.AppState;
import xb.BillingHelper;

/**
 * Play Billing is the real library with no Play Store behind it: these tests hand it product
 * details and purchases through BillingHelper's listener methods, as the Play Store would.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTestSupport {
    /**
     * Code 0 is BillingResponseCode.OK.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(0).build();
    /**
     * The tests expect this whole JSON text to be stored and sent as the purchase token, and list
     * it in the server's paid set to make verification pass.
     */
    private static final String PURCHASE = "{\"productId\":\"coins_500\",\"purchaseToken\":\"token-1\",\"packageName\":\"com.pritator.app\"}";

    private MainActivity activity;

    /**
     * owner is null for a static field, as with billingHelper.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private BillingHelper startBilling(JsonObject data) throws Exception {
        startServer(data);
        signIn("{\"id\":\"user-1\",\"coins\":0}", true);
        activity = start();
        // The default data holds two coin packages and one offer package, so 3 means both lists
        // have arrived.
        idleUntil(() -> AppUtils.coinList.size() + AppUtils.offerCoinList.size() == 3);
        return (BillingHelper) field(MainActivity.class, null, "billingHelper");
    }

    private void buy(BillingHelper billing) throws Exception {
        // The detail comes first so its price "€3.49" is on record when the purchase is kept.
        billing.onSkuDetailsResponse(OK, List.of(new SkuDetails("{\"productId\":\"coins_500\",\"type\":\"inapp\",\"price\":\"€3.49\"}")));
        billing.onPurchasesUpdated(OK, List.of(new Purchase(PURCHASE, "signature")));
    }

    @Test
    public void billingStartsWithBothPackageListsAndTakesTheStoresPrices() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        // IDs are collected coins first, then offers, in the server's order.
        assertEquals(List.of("coins_100", "coins_500", "offer_1000"), field(MainActivity.class, activity, "skuIds"));
        // Only offer_1000 gets a store detail, so coins_100 keeps the server's $0.99 while the
        // offer takes the store's €4.59.
        billing.onSkuDetailsResponse(OK, List.of(new SkuDetails("{\"productId\":\"offer_1000\",\"type\":\"inapp\",\"price\":\"€4.59\"}")));
        assertEquals("$0.99", AppUtils.coinList.get(0).getPrice());
        assertEquals("€4.59", AppUtils.offerCoinList.get(0).getPrice());
    }

    @Test
    public void anErrorAnswerCountsTowardTheTwoLists() throws Exception {
        JsonObject data = ApiServer.data();
        // The coin request then fails, yet it still counts as one of the two answers, so the IDs
        // come from the offers alone.
        data.remove("coins");
        startServer(data);
        activity = start();
        idleUntil(() -> AppUtils.offerCoinList.size() == 1);
        assertEquals(List.of("offer_1000"), field(MainActivity.class, activity, "skuIds"));
    }

    /** Records BillingHelper's reports; the library answers a launch without a Play Store with one. */
    private static List<Boolean> watch(BillingHelper billing) throws Exception {
        List<Boolean> reports = new ArrayList<>();
        Field field = BillingHelper.class.getDeclaredField("listener");
        field.setAccessible(true);
        Object app = field.get(billing);
        // Records the success flag, args[1], of every report, then forwards the call to the
        // activity's listener so the app reacts as usual.
        field.set(billing, Proxy.newProxyInstance(BillingHelper.class.getClassLoader(), new Class<?>[]{BillingHelper.BillingListener.class}, (proxy, method, args) -> {
            reports.add((Boolean) args[1]);
            return method.invoke(app, args);
        }));
        return reports;
    }

    private static TextView text(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static CoinsResponse.Coin coin(String productId) {
        return AppUtils.coinList.stream().filter(c -> c.getProductId().equals(productId)).findFirst().get();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void paymentSheetShowsTheLocalPriceAndEachButtonDoesItsPart() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        // The de-rDE locale gives EUR, for which the server's config turns paymaxEnabled on; the
        // sheet's second button and rate line depend on it.
        idleUntil(() -> AppState.paymaxEnabled);
        Runnable callback = () -> { };

        MainActivity.showPaymentSheet(activity, coin("coins_500"), callback);
        // With no store detail given yet, coins_500's price field shows this fixed text rather
        // than an amount.
        assertEquals("\ud83d\udd25", text(ShadowDialog.getLatestDialog(), R.id.priceText).getText().toString());
        text(ShadowDialog.getLatestDialog(), R.id.closeButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing drops the callback; only a pay button keeps it.
        assertNull(MainActivity.pendingCallback);

        MainActivity.showPaymentSheet(activity, coin("coins_100"), callback);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("EUR0.89", text(sheet, R.id.priceText).getText().toString());
        assertEquals("Pay with Paymax at rate 1.08", text(sheet, R.id.paymaxInfo).getText().toString());
        // Back leaves the sheet open; only its buttons close it.
        sheet.onBackPressed();
        assertTrue(sheet.isShowing());
        text(sheet, R.id.paymaxButton).performClick();
        assertFalse(sheet.isShowing());
        // The paymax button closes the sheet, keeps the callback for after payment and opens
        // another dialog that again shows EUR0.89.
        assertSame(callback, MainActivity.pendingCallback);
        assertEquals("EUR0.89", text(ShadowDialog.getLatestDialog(), R.id.priceText).getText().toString());

        MainActivity.pendingCallback = null;
        // Gives the store button a coins_500 detail to launch with.
        billing.onSkuDetailsResponse(OK, List.of(new SkuDetails("{\"productId\":\"coins_500\",\"type\":\"inapp\",\"price\":\"€3.49\"}")));
        List<Boolean> reports = watch(billing);
        MainActivity.showPaymentSheet(activity, coin("coins_500"), callback);
        sheet = ShadowDialog.getLatestDialog();
        text(sheet, R.id.googlePlayButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertSame(callback, MainActivity.pendingCallback);
        // The single false is the failed purchase update from the launch; no detail report comes
        // after watch starts.
        assertEquals(List.of(false), reports);
    }

    @Test
    public void withoutPaymaxAStoreRowLaunchesThePurchaseAtOnce() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        billing.onSkuDetailsResponse(OK, List.of(new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"€0.89\"}")));
        List<Boolean> reports = watch(billing);
        activity.findViewById(R.id.storeTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store fragment's root holds one child per package; the first is coins_100, the row
        // given a store detail above.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.frame)).getChildAt(0);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With paymaxEnabled off, no bottom sheet opens and the row goes straight to the store
        // flow, which reports one failure.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals(List.of(false), reports);
    }

    @Test
    public void aVerifiedPurchaseRefreshesTheProfileThenRunsTheCallback() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        // Listing the purchase as paid makes the server accept it.
        server.paid.add(PURCHASE);
        PrefStore prefStore = new PrefStore(activity);
        String[] profileAtCallback = {null};
        MainActivity.pendingCallback = () -> profileAtCallback[0] = new Gson().toJson(prefStore.getUser());
        buy(billing);
        idleUntil(() -> profileAtCallback[0] != null);
        // The callback sees 120 coins, so the profile refresh finishes before the callback runs.
        assertEquals("{\"id\":\"user-1\",\"coins\":120}", profileAtCallback[0]);
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // Once verified, the stored purchase is cleared to an empty token.
        assertEquals("", prefStore.getInApp().getPurchaseToken());
    }

    @Test
    public void anUnverifiedPurchaseShowsTheErrorAndIsDropped() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        buy(billing);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // A rejected purchase is cleared too, so it is not sent again.
        assertEquals("", new PrefStore(activity).getInApp().getPurchaseToken());
    }

    @Test
    public void aPurchaseIsKeptAndSentAgainWhileTheServerIsDown() throws Exception {
        BillingHelper billing = startBilling(ApiServer.data());
        // The port is kept so a new server takes the same address and the cached client reaches
        // it.
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        buy(billing);
        // A full wait of about three seconds while the verify call fails.
        idleUntil(() -> false);
        InAppPurchase kept = new PrefStore(activity).getInApp();
        // The kept purchase holds the token, the package name from the purchase and the price from
        // the store detail.
        assertEquals(PURCHASE + " com.pritator.app €3.49", kept.getPurchaseToken() + " " + kept.getPackageId() + " " + kept.getPrice());

        server = new ApiServer(port, ApiServer.data());
        server.paid.add(PURCHASE);
        // Advancing looper time lets the app's pending resend go out to the new server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredPurchaseIsSentOnResumeUnlessAFieldIsBlank() throws Exception {
        startServer(ApiServer.data());
        server.paid.add(PURCHASE);
        PrefStore prefStore = signIn("{\"id\":\"user-1\",\"coins\":0}", true);
        // A package ID of one space counts as blank, so nothing is sent on resume and no toast
        // appears.
        prefStore.saveInApp(new InAppPurchase(PURCHASE, " ", "€3.49"));
        start();
        idleUntil(() -> false);
        assertNull(ShadowToast.getTextOfLatestToast());

        // With every field filled, the next start sends the stored purchase and shows success.
        prefStore.saveInApp(new InAppPurchase(PURCHASE, "com.pritator.app", "€3.49"));
        start();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }
}
