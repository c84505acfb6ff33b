/*
 * Inflates activity_call, decodes the "girl" extra from JSON into a CallProfile and shows its
 * country in countryText.
 */
package com.pritator.app.actvites;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.pritator.app.R;

import databinding.ActivityCallBinding;
import qb.BaseActivity;
import ub.InitCallResponse;

/**
 * The incoming call: shows the caller's country, from the caller given as JSON in "girl".
 */
public class CallAcceptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCallBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_call);
        // Gson fills fields by name, so the JSON must use the keys countryCode and country to
        // reach this profile.
        InitCallResponse.CallProfile caller = new Gson().fromJson(getIntent().getStringExtra("girl"), InitCallResponse.CallProfile.class);
        binding.countryText.setText(caller.getCountry());
    }
}
