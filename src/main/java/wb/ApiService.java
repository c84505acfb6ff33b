/*
 * Builds and caches a Retrofit client for each base URL and declares the GET endpoints the app
 * calls. getInstance reads the "api.url" system property on every call. A caller that changes the
 * property before its next call gets a new client, and calls with the same URL share one cached
 * instance. Every endpoint sends its arguments, including api_key, as query parameters, and Gson
 * turns the JSON answer into the matching ub response type.
 */
package wb;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import ub.CoinsResponse;
import ub.CountryResponse;
import ub.InitCallResponse;
import ub.OfferCoinsResponse;
import ub.PaymentConfigResponse;
import ub.PurchaseVerifyResponse;
import ub.UserResponse;

/**
 * The app's API server. Its address is the one setting "api.url" (a system property), which
 * points at this machine, where the server stand-in listens.
 */
public interface ApiService {
    /**
     * Used when "api.url" is unset; it ends with a slash, which Retrofit needs so the relative
     * paths below resolve under it.
     */
    String DEFAULT_URL = "http://127.0.0.1:8080/";
    /**
     * Keyed by base URL and never cleared, so returning to an earlier URL reuses the client built
     * for it.
     */
    Map<String, ApiService> INSTANCES = new HashMap<>();

    /**
     * Because callbacks are posted through a main-looper Handler, under Robolectric they run only
     * when the test idles the main looper.
     */
    static ApiService getInstance() {
        // callbacks arrive on the main thread, as the activities expect
        return INSTANCES.computeIfAbsent(System.getProperty("api.url", DEFAULT_URL), url -> new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class));
    }

    @GET("countries")
    Call<CountryResponse> getCountryList(@Query("user_id") String userId, @Query("api_key") String apiKey, @Query("country_code") String countryCode);

    @GET("coins")
    Call<CoinsResponse> getCoinPackages(@Query("api_key") String apiKey);

    @GET("offers")
    Call<OfferCoinsResponse> getOfferPackages(@Query("api_key") String apiKey);

    @GET("payment-config")
    Call<PaymentConfigResponse> getPaymentConfig(@Query("user_id") String userId, @Query("api_key") String apiKey, @Query("language") String language, @Query("currency") String currency);

    @GET("profile")
    Call<UserResponse> getProfile(@Query("user_id") String userId, @Query("api_key") String apiKey);

    /**
     * is_free goes out as a string, so the caller chooses its exact text.
     */
    @GET("init-call")
    Call<InitCallResponse> initCall(@Query("user_id") String userId, @Query("api_key") String apiKey, @Query("is_free") String isFree, @Query("country_code") String countryCode);

    /**
     * price is sent as text; the tests keep and send the store's formatted price, such as "€3.49".
     */
    @GET("purchase-verify")
    Call<PurchaseVerifyResponse> purchaseVerify(@Query("user_id") String userId, @Query("api_key") String apiKey, @Query("purchase_token") String purchaseToken, @Query("package_id") String packageId, @Query("price") String price);
}
