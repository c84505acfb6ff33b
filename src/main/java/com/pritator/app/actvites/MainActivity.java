/*
 * Runs the main screen. It swaps the home, country and store fragments in one frame and, on each
 * resume, checks call permissions, reloads the stored profile and payment config, and resends any
 * purchase that was saved but never answered. On creation it fetches the country list and both
 * coin package lists. Once both coin lists have answered, their product ids feed a BillingHelper
 * whose SKU prices overwrite the list prices. showPaymentSheet starts a purchase and parks the
 * caller's Runnable in the static pendingCallback, which runs once the server verifies the
 * purchase and the profile reloads. A randomly delayed initCall, guarded by the static
 * initCallInProgress flag, asks the server for an incoming call and opens CallAcceptActivity when
 * one is returned.
 */
package com.pritator.app.actvites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.pritator.app.R;
import com.pritator.app.AppUtils;
import com.pritator.app.PrefStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import qb.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sb.ActivityMainBinding;
import sb.BottomSheetPaymentBinding;

import tb.HomeFragment;
import tb.StoreFragment;
import tb.CountryFragment;

import ub.CoinsResponse;
import ub.CountryResponse;
import ub.InAppPurchase;
import ub.OfferCoinsResponse;
import ub.PaymentConfigResponse;
import ub.PurchaseVerifyResponse;
import ub.InitCallResponse;
import ub.UserProfile;
import ub.UserResponse;

import xb.BillingHelper;

import wb.AppState;
import wb.ApiService;

import lb.PermissionListener;
import lb.PermissionRequest;

import vb.PermissionRationaleDialog;

/**
 * Implements MatchDoneListener because this activity hands itself to every HomeFragment it
 * creates, so the fragment can report a finished match back here.
 */
public class MainActivity extends BaseActivity implements HomeFragment.MatchDoneListener {

    /**
     * Created with no arguments during construction, so it posts to the main thread. The same
     * instance must be used in onPause to remove pendingTimeout.
     */
    Handler handler = new Handler();
    ActivityMainBinding binding;
    /**
     * Static and only set to true in this class, so onMatchDone opens MatchDoneActivity once for
     * the life of the process unless other code clears the flag.
     */
    public static boolean matchDoneShown = false;
    /**
     * Counts answers from the two coin-list requests. onDataLoaded starts billing once this
     * reaches 2, so the order in which the two answers arrive does not matter.
     */
    private int readyCount = 0;
    /**
     * When true, initCall sends no request, and a response that arrives after it turns true is
     * dropped. Written through setCallAllowed.
     */
    public static boolean callAllowed = false;
    /**
     * Static reference to the most recently built sheet. Each showPaymentSheet call replaces it,
     * and the click handlers and a successful purchase dismiss or cancel whichever sheet it holds.
     */
    private static BottomSheetDialog paymentSheet;
    private List<String> skuIds;
    /**
     * Static so the static startGooglePurchase can reach it. It stays null until both coin lists
     * have loaded, and onDestroy releases it without clearing the reference.
     */
    @SuppressLint("StaticFieldLeak")
    private static BillingHelper billingHelper;
    /**
     * Filled by onSkuDetails and searched by onPurchase to find a purchased product's price. It
     * stays empty until billing reports its SKUs, and in that case the price sent is "-".
     */
    private List<SkuDetails> skuDetails = new ArrayList<>();
    /**
     * Set when an init call is scheduled. It is cleared by onPause, the scheduling error callback,
     * or any failed or refused answer, so scheduleInitCall does nothing while a call is pending.
     * When an answer opens CallAcceptActivity, this class leaves the flag set.
     */
    public static boolean initCallInProgress = false;
    /**
     * Holds the posted init-call runnable until it fires. A non-null value tells onPause there is
     * still something to cancel.
     */
    private Runnable pendingTimeout;
    /**
     * The follow-up action supplied by the caller of showPaymentSheet. runPendingCallback runs it
     * only after a verified purchase, and this class never clears it afterward.
     */
    public static Runnable pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, because bindTabListeners reads its tab views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // If even one of the three permissions is missing, the rationale dialog leads to a
        // permission request, and both the granted and the denied results schedule the init call.
        // If all are already granted, the call is scheduled directly.
        if (!hasPermissions(this,
                "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showPermissionRationale();
        } else {
            scheduleInitCall();
        }
        // Passing a null callback only stores the reloaded profile.
        refreshUser(this, null);
        loadPaymentConfig(this);

        // verifyPurchase saves the purchase before contacting the server and clears it on any
        // response. A record still present here therefore means an earlier verification got no
        // answer, for example because the app was closed during a retry.
        PrefStore prefStore = new PrefStore(this);
        InAppPurchase inAppPurchase = prefStore.getInApp();
        if (inAppPurchase != null) {
            String purchaseToken = inAppPurchase.getPurchaseToken();
            String packageId = inAppPurchase.getPackageId();
            String price = inAppPurchase.getPrice();

            // The record is resent only when the token, package and price are all non-blank.
            if (!purchaseToken.trim().equals("") && !packageId.trim().equals("") && !price.trim().equals("")) {
                verifyPurchase(purchaseToken, packageId, price);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingHelper != null) {
            billingHelper.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending initCall so it cannot fire while paused, and clears
        // initCallInProgress so that onResume schedules it again.
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
            resetInitCall();
        }

    }

    @Override
    public void onBackPressed() {
        // back press is ignored
    }

    @Override
    public void onMatchDone() {
        if (matchDoneShown) return; // avoid duplicates
        matchDoneShown = true;
        startActivity(new Intent(MainActivity.this, MatchDoneActivity.class));
    }

    /**
     * Saves the purchase first, so a verification that never completes can be found and resent by
     * onResume. The request carries the stored user id, the purchase token, the package id and the
     * price. A network failure retries every 3 seconds with the same arguments, with no limit, and
     * each retry saves the record again.
     */
    private void verifyPurchase(final String purchaseToken, final String packageId, final String price) {
        PrefStore prefStore = new PrefStore(this);
        // store the purchase locally until it is verified
        prefStore.saveInApp(new InAppPurchase(purchaseToken, packageId, price));
        ApiService.getInstance().purchaseVerify(prefStore.getUser().getId(), "YOUR_API_KEY", purchaseToken, packageId, price).enqueue(new Callback<PurchaseVerifyResponse>() {
            @Override
            public void onResponse(Call<PurchaseVerifyResponse> call, Response<PurchaseVerifyResponse> response) {
                // clear the stored purchase
                prefStore.saveInApp(new InAppPurchase());

                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        // Only a 200 answer whose status is true leads to the caller's follow-up,
                        // and it runs inside refreshUser's success path, so it sees the reloaded
                        // profile. If the profile reload fails, the follow-up does not run.
                        refreshUser(MainActivity.this, () -> runPendingCallback());
                        Toast.makeText(MainActivity.this, getString(R.string.success), Toast.LENGTH_LONG).show();
                    } else {
                        // Even on a rejected purchase the profile is reloaded so the stored user
                        // matches the server.
                        refreshUser(MainActivity.this, null);
                        Toast.makeText(MainActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    refreshUser(MainActivity.this, null);
                    Toast.makeText(MainActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PurchaseVerifyResponse> call, Throwable t) {
                // on error re try after 3 sec
                AppUtils.HandlerDelayed(MainActivity.this, () -> {
                    // call again
                    retryVerify(purchaseToken, packageId, price);

                }, 3000);
            }

            // Calls the outer method explicitly, because this code sits inside the anonymous
            // Callback.
            private void retryVerify(String purchaseToken, String packageId, String price) {
                MainActivity.this.verifyPurchase(purchaseToken, packageId, price);
            }
        });
    }

    // runs the callback stored before the purchase flow
    private static void runPendingCallback() {
        // Null when no caller has started a purchase through showPaymentSheet, in which case a
        // verified purchase has no follow-up.
        if (pendingCallback != null) {
            pendingCallback.run();
        }
    }

    /**
     * coinsObj must be a CoinsResponse.Coin or an OfferCoinsResponse.OfferCoin; anything other
     * than a Coin is cast to OfferCoin. When AppState.paymaxEnabled is false no sheet is built and
     * the billing purchase starts at once. Otherwise a new sheet is shown that offers both payment
     * paths, and both buttons store the callback before acting.
     */
    public static void showPaymentSheet(final Activity activity, final Object coinsObj, Runnable callback) {
        // without Paymax, go straight to the Google Play purchase
        if (!AppState.paymaxEnabled) {
            pendingCallback = callback;
            startGooglePurchase(coinsObj);
            return;
        }

        // A fresh dialog is built on every call, and the static field then points to it for the
        // click handlers.
        paymentSheet = new BottomSheetDialog(activity);
        // Expanded on show so the whole sheet is visible without the user dragging it up.
        paymentSheet.setOnShowListener(dialog -> expandBottomSheet(dialog));

        // ---- inflate via Data Binding ----
        LayoutInflater inflater = LayoutInflater.from(activity);
        BottomSheetPaymentBinding binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_paymentmethod, null, false);
        paymentSheet.setContentView(binding.getRoot());

        // Stays null unless a local price is found; the fallback below then fills it.
        String shownPrice = null;
        if (AppState.paymaxEnabled) {
            List<PaymentConfigResponse.PaymentOption> currencies = AppState.paymaxOptions;
            if (currencies != null && currencies.size() > 0) {
                // The local price is shown only when the config returned payment options and
                // loadPaymentConfig set a currency code.
                if (!AppState.currencyCode.equals("")) {
                    // local price is only shown when payment options exist and a currency code is set
                    String coinId = (coinsObj instanceof CoinsResponse.Coin) ? ((CoinsResponse.Coin) coinsObj).getProductId() : ((OfferCoinsResponse.OfferCoin) coinsObj).getProductId();
                    String localPrice = "";
                    // Takes the first option whose product id matches. For example, currencyCode
                    // "EUR" and a matching localPrice "4.99" give "EUR4.99", with no space between
                    // them.
                    for (int x = 0; x < currencies.size(); x++) {
                        if (currencies.get(x).getProductId().equals(coinId)) {
                            localPrice = currencies.get(x).getLocalPrice();
                            break;
                        }
                    }

                    if (!localPrice.trim().equals("")) {
                        shownPrice = AppState.currencyCode + localPrice;
                    }
                }
            }
        } else {
            shownPrice = (coinsObj instanceof CoinsResponse.Coin) ? ((CoinsResponse.Coin) coinsObj).getPrice() : ((OfferCoinsResponse.OfferCoin) coinsObj).getPrice();
        }
        // With no price found, a fixed fallback string is shown instead of an empty label.
        if (shownPrice == null || shownPrice.trim().equals("")) {
            shownPrice = "\ud83d\udd25";
        }

        binding.priceText.setText(shownPrice);
        // Fills the "{0}" placeholder in the info text with AppState.paymaxRate, which
        // loadPaymentConfig sets to "0" when the alternate path is off.
        binding.paymaxInfo.setText(activity.getString(R.string.paymax_info).replace("{0}", AppState.paymaxRate));

        binding.paymaxButton.setOnClickListener(view -> onChangeCurrencyClick(callback, activity, coinsObj, view));
        binding.googlePlayButton.setOnClickListener(view -> onPaymentClick(callback, coinsObj, view));
        paymentSheet.show();
        // Set after show so back presses and outside touches do not close the sheet. It then
        // closes only through the close button, either payment button, or a successful purchase.
        paymentSheet.setCancelable(false);
        binding.closeButton.setOnClickListener(view -> onCancelClick(view));
    }

    // opens the sheet fully
    private static void expandBottomSheet(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Stores the callback so a purchase finished through the currency dialog can still trigger it,
     * then closes this sheet.
     */
    private static void onChangeCurrencyClick(Runnable callback, Activity activity, Object coinsObj, View view) {
        pendingCallback = callback;
        AppUtils.openPaymaxCurrencyDialog(activity, coinsObj);
        paymentSheet.dismiss();
    }

    private static void onPaymentClick(Runnable callback, Object coinsObj, View view) {
        pendingCallback = callback;
        startGooglePurchase(coinsObj);
        paymentSheet.dismiss();
    }

    /**
     * Dismissing here leaves pendingCallback untouched, so a value stored by an earlier purchase
     * stays in place.
     */
    private static void onCancelClick(View view) {
        paymentSheet.dismiss();
    }

    // starts the Google Play purchase for the given coin package
    public static void startGooglePurchase(Object coinsObj) {
        // billingHelper is null until onDataLoaded has seen both coin lists. A tap before that
        // only logs and starts no purchase.
        if (billingHelper != null) {
            String skuId = (coinsObj instanceof CoinsResponse.Coin) ? ((CoinsResponse.Coin) coinsObj).getProductId() : ((OfferCoinsResponse.OfferCoin) coinsObj).getProductId();
            billingHelper.purchase(skuId, "inapp",
                    true);
        } else {
            Log.d("TAG", "configGooglePurchase: bp not init");
        }
    }

    /**
     * The log message argument is ignored; only the static flag is returned.
     */
    public static boolean isCallAllowed(String logMessage) {
        return callAllowed;
    }

    public static void setCallAllowed(boolean status, String logMessage) {
        callAllowed = status;
    }

    /**
     * Requests countries for the device's region, using the lower-cased code from the default
     * locale, for example "US" becomes "us". A failure retries every 3 seconds. Nothing is saved
     * unless the answer is 200, has status true and holds a non-empty list.
     */
    private void fetchCountryList() {
        String deviceCountryCode = Locale.getDefault().getCountry().toLowerCase();
        // fetch data from server, then move the device country to the top
        // Call API asynchronously (enqueue)
        PrefStore prefStore = new PrefStore(MainActivity.this);
        ApiService.getInstance().getCountryList(prefStore.getUser().getId(), "YOUR_API_KEY", deviceCountryCode).enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        if (!response.body().getData().isEmpty()) {
                            List<CountryResponse.CountryItem> list = response.body().getData();

                            // sort A-Z
                            Collections.sort(list, (p1, p2) -> {
                                return p1.getName().compareToIgnoreCase(p2.getName());
                            });

                            CountryResponse.CountryItem countryMatched = null;
                            // now put device country on top of world list if id exists
                            for (int x = 0; x < list.size(); x++) {
                                CountryResponse.CountryItem country = list.get(x);
                                if (country.getCountryCode().equalsIgnoreCase(deviceCountryCode)) {
                                    list.remove(x);
                                    countryMatched = country;
                                    break;
                                }
                            }

                            // add country on top of world
                            if (countryMatched != null) {
                                list.add(0, countryMatched);
                            }

                            // save country list to local so replace with server list
                            prefStore.saveCountry(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {
                // on error re try after 3 sec
                AppUtils.HandlerDelayed(MainActivity.this, () -> {
                    retryFetch();
                }, 3000);
            }

            private void retryFetch() {
                fetchCountryList();
            }
        });
    }

    /**
     * Fetches the regular coin packages into the shared AppUtils.coinList, which StoreFragment and
     * billing read. An empty or null list keeps the previous contents.
     */
    private void fetchCoins() {
        ApiService.getInstance().getCoinPackages("YOUR_API_KEY").enqueue(new Callback<CoinsResponse>() {

            @Override
            public void onResponse(Call<CoinsResponse> call, Response<CoinsResponse> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        if (response.body().getData() != null) {
                            if (!response.body().getData().isEmpty()) {
                                // put received list in see all class
                                AppUtils.coinList = response.body().getData();
                            }
                        }
                    }
                }
                // Counted after the list is stored, whatever the code, so that an error answer still
                // lets billing start. A network failure retries and counts only when a later answer arrives.
                onDataLoaded();
            }

            @Override
            public void onFailure(Call<CoinsResponse> call, Throwable t) {
                // on error re try after 3 sec
                AppUtils.HandlerDelayed(MainActivity.this, () -> {
                    retryFetch();
                }, 3000);
            }

            private void retryFetch() {
                MainActivity.this.fetchCoins();
            }
        });
    }

    /**
     * Same flow as fetchCoins but for offer packages in AppUtils.offerCoinList. Any HTTP response
     * also counts toward readyCount.
     */
    private void fetchOfferCoins() {

        ApiService.getInstance().getOfferPackages("YOUR_API_KEY").enqueue(new Callback<OfferCoinsResponse>() {

            @Override
            public void onResponse(Call<OfferCoinsResponse> call, Response<OfferCoinsResponse> response) {
                if (response.code() == 200) {
                    if (response.body().isStatus()) {
                        if (!response.body().getData().isEmpty()) {
                            // put received list in see all class
                            AppUtils.offerCoinList = response.body().getData();
                        }
                    }
                }
                // Counted whatever the code, so a failing server still lets billing start with
                // whatever the lists already hold.
                onDataLoaded();
            }

            @Override
            public void onFailure(Call<OfferCoinsResponse> call, Throwable t) {
                // on error re try after 3 sec
                AppUtils.HandlerDelayed(MainActivity.this, () -> {
                    retryFetch();
                }, 3000);
            }

            private void retryFetch() {
                MainActivity.this.fetchOfferCoins();
            }
        });
    }

    /**
     * Runs only for a logged-in user. The currency code comes from the current locale's currency
     * and is stored in AppState before the request, so showPaymentSheet can use it even while the
     * request is pending. A failure retries every 3 seconds with the same activity.
     */
    private void loadPaymentConfig(final Activity activity) {
        // get id of user if logged
        PrefStore prefStore = new PrefStore(activity);
        if (prefStore.getBooleanValue("islogin")) {

            String userId = prefStore.getUser().getId();
            Locale locale = AppUtils.getCurrentLocale(activity);
            AppState.currencyCode = Currency.getInstance(locale).getCurrencyCode();

            ApiService.getInstance().getPaymentConfig(userId, "YOUR_API_KEY", locale.getLanguage(), AppState.currencyCode).enqueue(new Callback<PaymentConfigResponse>() {
                @Override
                public void onResponse(Call<PaymentConfigResponse> call, Response<PaymentConfigResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().isStatus()) {
                            // A non-null rate is what switches the alternate payment path on.
                            // Every other outcome (no rate, status false, or a non-200 code)
                            // resets the five AppState fields to the disabled values, so a
                            // previous enabled config does not linger.
                            if (response.body().getRate() != null) {
                                AppState.paymaxEnabled = true; // Paymax activate
                                AppState.paymaxRate = response.body().getRate();
                                AppState.paymaxMerchantId = response.body().getMerchantId();
                                AppState.paymaxAppKey = response.body().getAppKey();
                                AppState.paymaxOptions = response.body().getPaymentOptions();
                            } else {
                                AppState.paymaxEnabled = false;
                                AppState.paymaxRate = "0";
                                AppState.paymaxMerchantId = "";
                                AppState.paymaxAppKey = "";
                                AppState.paymaxOptions = null;
                            }
                        } else {
                            AppState.paymaxEnabled = false;
                            AppState.paymaxRate = "0";
                            AppState.paymaxMerchantId = "";
                            AppState.paymaxAppKey = "";
                            AppState.paymaxOptions = null;
                        }
                    } else {
                        AppState.paymaxEnabled = false;
                        AppState.paymaxRate = "0";
                        AppState.paymaxMerchantId = "";
                        AppState.paymaxAppKey = "";
                        AppState.paymaxOptions = null;
                    }

                }

                @Override
                public void onFailure(Call<PaymentConfigResponse> call, Throwable t) {
                    // on error re try after 3 sec
                    AppUtils.HandlerDelayed(activity, () -> {
                        retryLoad(activity);
                    }, 3000);
                }

                private void retryLoad(Activity activity) {
                    loadPaymentConfig(activity);
                }
            });
        }
    }

    /**
     * Static so the payment code can call it without an instance. It does nothing when the user is
     * not logged in. A failed request is ignored with no retry, and the callback runs only after a
     * profile was actually received and saved.
     */
    public static void refreshUser(Activity activity, Runnable callback) {
        // get id of user if logged
        PrefStore prefStore = new PrefStore(activity);
        if (prefStore.getBooleanValue("islogin")) {

            String userId = prefStore.getUser().getId();

            // fetch profile data from server
            // Call API asynchronously (enqueue)
            ApiService.getInstance().getProfile(userId, "YOUR_API_KEY").enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.code() == 200) {
                        if (response.body().isStatus()) {
                            if (response.body().getData() != null) {
                                UserProfile profile = response.body().getData();
                                // The stored id is put back on the received profile before saving,
                                // so later requests keep using the same id.
                                profile.setId(userId);
                                prefStore.saveUser(profile);
                                if (callback != null) {
                                    callback.run();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Returns true when context or the array is null, and stops at the first permission that is
     * not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Delays the call by 30000 ms plus a random 0 to 9999 ms. For example, a random value of 4200
     * gives a 34.2 second wait. If the helper reports an error while posting, the flag is cleared
     * so a later resume can schedule again.
     */
    private void scheduleInitCall() {
        if (initCallInProgress) {
            return;
        }
        pendingTimeout = () -> {
            // Cleared when the runnable fires, so a later onPause does not reset the flag while
            // the network call it started is still running.
            pendingTimeout = null;
            initCall();
        };
        AppUtils.HandlerDelayedWithHandlerAndError(MainActivity.this, handler, pendingTimeout, () -> resetInitCall(), new Random().nextInt(10000) + 30000);
        // The flag is set after posting; if posting had already failed, the error callback's reset
        // could be overwritten here.
        initCallInProgress = true;
    }

    private static void resetInitCall() {
        initCallInProgress = false;
    }

    /**
     * Replaces the static helper with one built for the given product ids. The listener handles
     * two events: a finished purchase, which is sent for verification, and the SKU list, whose
     * prices are copied into the shared coin lists.
     */
    private void setupBilling(List<String> availableProductIds) {
        billingHelper = new BillingHelper(this, availableProductIds, "inapp", new BillingHelper.BillingListener() {
            @Override
            public void onPurchase(Purchase purchase, boolean success) {
                if (success) {
                    // proceed on purchase success
                    String purchaseToken = purchase.getOriginalJson();
                    String packageId = purchase.getPackageName();
                    String productId = "";
                    // If the JSON cannot be parsed, productId stays empty, the SKU lookup is
                    // skipped, and the price sent is "-".
                    try {
                        productId = (new JSONObject(purchaseToken)).getString("productId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String price = "-";
                    if (!productId.equals("")) {
                        for (SkuDetails model : skuDetails) {
                            if (model.getSku().equals(productId)) {
                                price = model.getPrice();
                                break;
                            }
                        }
                    }
                    onPurchaseFinished();
                    // Verification then stores the purchase locally and reports it to the server.
                    verifyPurchase(purchaseToken, packageId, price);

                    // Cancels the sheet that started the purchase, if one is still referenced.
                    if (paymentSheet != null) {
                        paymentSheet.cancel();
                    }
                }
            }

            // Stores the SKU list for later price lookups, then gives each coin and offer the
            // formatted store price of the first SKU with the same product id. Entries with no
            // matching SKU keep the price the server sent. The success flag is not checked.
            @Override
            public void onSkuDetails(List<SkuDetails> inAppSkuList, boolean success) {
                // proceed on sku retrieved
                skuDetails = inAppSkuList;
                // Coin list
                for (int x = 0; x < AppUtils.coinList.size(); x++) {
                    CoinsResponse.Coin coin = AppUtils.coinList.get(x);
                    for (SkuDetails item : inAppSkuList) {
                        if (!coin.getProductId().equals(item.getSku())) {
                            continue;
                        }
                        AppUtils.coinList.get(x).setPrice(item.getPrice()); // update price
                        break;
                    }
                }
                // Offer list
                for (int x = 0; x < AppUtils.offerCoinList.size(); x++) {
                    OfferCoinsResponse.OfferCoin coin = AppUtils.offerCoinList.get(x);
                    for (SkuDetails item : inAppSkuList) {
                        if (!coin.getProductId().equals(item.getSku())) {
                            continue;
                        }
                        AppUtils.offerCoinList.get(x).setPrice(item.getPrice()); // update price
                        break;
                    }
                }
            }
        });
    }

    private void bindTabListeners() {
        binding.homeTab.setOnClickListener(this::onHomeTabClick);
        binding.countryTab.setOnClickListener(this::onCountryTabClick);
        binding.storeTab.setOnClickListener(this::onStoreTabClick);
    }

    /**
     * The dialog's positive action leads into the runtime permission request.
     */
    private void showPermissionRationale() {
        PermissionRationaleDialog dialog = new PermissionRationaleDialog(this);
        dialog.show(this::requestCallPermissions);
    }

    /**
     * Adds the first HomeFragment, which the tabs later replace. It also starts the country fetch
     * and both coin fetches, which run in parallel; billing waits for both coin answers through
     * onDataLoaded.
     */
    private void initViews() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame, new HomeFragment(MainActivity.this))
                .commit();
        fetchCountryList();
        bindTabListeners();

        // first fetch coin list then billing assign data
        fetchCoins();
        fetchOfferCoins();
    }

    /**
     * Sends a request only while calls are not allowed. The check is repeated when the answer
     * arrives, and if calls became allowed meanwhile, the answer is dropped. A returned profile
     * gets its country name resolved from its code, is serialized with Gson into the "girl" extra,
     * and opens CallAcceptActivity; every failed or empty answer clears the flag instead.
     */
    private void initCall() {
        try {
            if (!isCallAllowed("MainActivity initCall")) {
                String deviceCountryCode = Locale.getDefault().getCountry().toLowerCase();
                PrefStore prefStore = new PrefStore(this);

                ApiService.getInstance().initCall(prefStore.getUser().getId(), "YOUR_API_KEY", "no", deviceCountryCode)
                        .enqueue(new Callback<InitCallResponse>() {
                            @Override
                            public void onResponse(Call<InitCallResponse> call, Response<InitCallResponse> response) {
                                if (response.code() == 200) {
                                    if (response.body().isStatus()) {
                                        if (response.body().getData() != null) {
                                            if (isCallAllowed("MainActivity initCall response")) {
                                                initCallInProgress = false;
                                                return;
                                            }
                                            // success
                                            InitCallResponse.CallProfile item = response.body().getData();
                                            item.setCountry(AppUtils.getCountry(item.getCountryCode(), MainActivity.this));
                                            startActivity(new Intent(MainActivity.this, CallAcceptActivity.class).putExtra("girl", new Gson().toJson(item)));
                                        } else {
                                            initCallInProgress = false;
                                        }
                                    } else {
                                        initCallInProgress = false;
                                    }
                                } else {
                                    initCallInProgress = false;
                                }
                            }

                            @Override
                            public void onFailure(Call<InitCallResponse> call, Throwable t) {
                                initCallInProgress = false;
                            }
                        });
            }
        } catch (IllegalStateException e) {
            initCallInProgress = false;
            e.printStackTrace();
        }
    }

    /**
     * Highlights the home tab, dims the others and shows a new HomeFragment, which again receives
     * this activity as its match listener.
     */
    private void onHomeTabClick(View v) {
        // Update tab colors
        binding.homeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
        binding.countryTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));
        binding.storeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));

        // Replace fragment
        showFragment(new HomeFragment(this));
    }

    /**
     * Does nothing while the stored country list is null or empty, which is the case until
     * fetchCountryList has saved a list.
     */
    private void onCountryTabClick(View v) {
        // only open the country tab once countries are stored
        PrefStore prefStore = new PrefStore(this);
        List<CountryResponse.CountryItem> list = prefStore.getCountry();
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            // Update tab colors
            binding.countryTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            binding.homeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));
            binding.storeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));

            // Replace fragment
            showFragment(new CountryFragment());
        }
    }

    private void onStoreTabClick(View v) {
        // Update tab colors
        binding.storeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
        binding.countryTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));
        binding.homeTab.setImageTintList(ContextCompat.getColorStateList(this, R.color.dim_gray));

        // Replace fragment
        showFragment(new StoreFragment());
    }


    /**
     * Both the granted and the denied results schedule the init call, so a refusal only shows a
     * toast listing the denied permissions.
     */
    private void requestCallPermissions() {
        PermissionListener listener = new PermissionListener() {

            @Override
            public void onGranted() {
                scheduleInitCall();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                Toast.makeText(
                        MainActivity.this,
                        getString(R.string.permission_denied) + "\n" + deniedPermissions.toString(),
                        Toast.LENGTH_SHORT
                ).show();
                scheduleInitCall(); // allow app to continue
            }
        };

        PermissionRequest.with(this)
                .listener(listener)
                .permissions(
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                .request();
    }


    private void onPurchaseFinished() {
    }

    /**
     * Builds the id list only on the second answer or later. For example, if the coins answer
     * arrives first, readyCount becomes 1 and nothing happens; when the offers answer arrives it
     * becomes 2 and billing starts with the coin ids followed by the offer ids.
     */
    private void onDataLoaded() {
        if (++readyCount >= 2) {

            skuIds = new ArrayList<>();
            for (CoinsResponse.Coin item : AppUtils.coinList) {
                skuIds.add(item.getProductId());
            }
            for (OfferCoinsResponse.OfferCoin item : AppUtils.offerCoinList) {
                skuIds.add(item.getProductId());
            }
            setupBilling(skuIds);
        }
    }

    private void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets a tab switch go through even after the activity state is
        // saved, at the cost of the change being dropped if that state is later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitAllowingStateLoss();
    }
}
