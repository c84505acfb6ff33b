/*
 * Static helpers shared by the screens: delayed main-thread runs that check whether the activity
 * is finishing, the device's first locale, a country-name lookup over the list PrefStore keeps,
 * and a sheet showing a coin's local Paymax price taken from AppState. The two static lists are
 * shared state that StoreFragment copies whenever it rebuilds its rows.
 */
package com.pritator.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ConfigurationCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.BottomsheetPaymentCurrencyBinding;
import ub.CoinsResponse;
import ub.CountryResponse;
import ub.OfferCoinsResponse;
import ub.PaymentConfigResponse;
import wb.AppState;

public class AppUtils {
    /**
     * Shared mutable lists that start empty; StoreFragment shows the coin packages before the
     * offer packages.
     */
    public static List<CoinsResponse.Coin> coinList = new ArrayList<>();
    public static List<OfferCoinsResponse.OfferCoin> offerCoinList = new ArrayList<>();

    /**
     * Runs r on the main thread after ms, unless the activity is finishing by then.
     */
    public static void HandlerDelayed(Activity activity, Runnable r, long ms) {
        // A new Handler is made per call and not kept, so the post cannot be removed; the
        // finishing check happens when it runs, not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing()) {
                r.run();
            }
        }, ms);
    }

    /**
     * Posts r itself on the handler, so that the caller can remove it; runs onError instead when
     * the activity is finishing or the handler refuses it.
     */
    public static void HandlerDelayedWithHandlerAndError(Activity activity, Handler handler, Runnable r, Runnable onError, long ms) {
        // Short-circuit: a finishing activity skips posting entirely, and postDelayed returns
        // false when the looper is quitting.
        if (activity.isFinishing() || !handler.postDelayed(r, ms)) {
            onError.run();
        }
    }

    public static Locale getCurrentLocale(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
    }

    /**
     * The stored country's name for the code, compared ignoring case; "" when none is stored.
     */
    public static String getCountry(String code, Context context) {
        List<CountryResponse.CountryItem> list = new PrefStore(context).getCountry();
        if (list != null) {
            for (CountryResponse.CountryItem country : list) {
                // The first match wins; equalsIgnoreCase lets the code "in" match a stored "IN".
                if (country.getCountryCode().equalsIgnoreCase(code)) {
                    return country.getName();
                }
            }
        }
        return "";
    }

    /**
     * A sheet with the coin's local Paymax price and a button that closes it.
     */
    public static void openPaymaxCurrencyDialog(Activity activity, Object coinsObj) {
        // OfferCoin extends Coin, so offer packages pass this cast too.
        String productId = ((CoinsResponse.Coin) coinsObj).getProductId();
        String localPrice = "";
        if (AppState.paymaxOptions != null) {
            for (PaymentConfigResponse.PaymentOption option : AppState.paymaxOptions) {
                // There is no break, so the last matching option sets the price, and with no match
                // the sheet shows an empty string. For example, currencyCode "$" and localPrice
                // "4.99" give "$4.99".
                if (option.getProductId().equals(productId)) {
                    localPrice = AppState.currencyCode + option.getLocalPrice();
                }
            }
        }
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        BottomsheetPaymentCurrencyBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.bottomsheet_payment_currency, null, false);
        binding.priceText.setText(localPrice);
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
