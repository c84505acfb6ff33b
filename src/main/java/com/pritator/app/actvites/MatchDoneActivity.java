/*
 * Shows the activity_match_done layout and nothing else; the binding is not kept because no view
 * is touched.
 */
package com.pritator.app.actvites;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.pritator.app.R;

import qb.BaseActivity;

public class MatchDoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_match_done);
    }
}
