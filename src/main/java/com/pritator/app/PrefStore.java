/*
 * Wraps one private SharedPreferences file named "pritator": flags are stored as booleans, and the
 * user, pending purchase and country list as Gson JSON under "user", "inapp" and "country". Every
 * instance opens the same file, so a new PrefStore(context) sees earlier saves; apply() updates
 * memory at once and writes to disk later.
 */
package com.pritator.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import ub.CountryResponse;
import ub.InAppPurchase;
import ub.UserProfile;

/**
 * The app's stored values: flags, and the user, pending purchase and country list as JSON.
 */
public class PrefStore {
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public PrefStore(Context context) {
        preferences = context.getSharedPreferences("pritator", Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key) {
        // A key that was never set reads as false.
        return preferences.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Never null: an empty profile when none is stored.
     */
    public UserProfile getUser() {
        UserProfile user = gson.fromJson(preferences.getString("user", null), UserProfile.class);
        // Gson returns null for a null string, which is what happens when nothing was saved.
        return user == null ? new UserProfile() : user;
    }

    public void saveUser(UserProfile user) {
        preferences.edit().putString("user", gson.toJson(user)).apply();
    }

    public InAppPurchase getInApp() {
        // Null when no purchase has been saved.
        return gson.fromJson(preferences.getString("inapp", null), InAppPurchase.class);
    }

    public void saveInApp(InAppPurchase inAppPurchase) {
        preferences.edit().putString("inapp", gson.toJson(inAppPurchase)).apply();
    }

    public List<CountryResponse.CountryItem> getCountry() {
        // The TypeToken keeps the element type, which a plain List.class would lose; the result is
        // null when nothing is stored.
        return gson.fromJson(preferences.getString("country", null), new TypeToken<List<CountryResponse.CountryItem>>() {
        }.getType());
    }

    public void saveCountry(List<CountryResponse.CountryItem> list) {
        preferences.edit().putString("country", gson.toJson(list)).apply();
    }
}
