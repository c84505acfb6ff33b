/*
 * Builds the tab in code as a vertical LinearLayout holding one item_country row per stored
 * country, in stored order. All rows are made at once in onCreateView, with no adapter or
 * recycling.
 */
package tb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pritator.app.PrefStore;
import com.pritator.app.R;

import databinding.ItemCountryBinding;
import ub.CountryResponse;

/**
 * The country tab: a row with the name of each stored country.
 */
public class CountryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // PrefStore is read each time the view is created, so the rows follow the last
        // saveCountry.
        for (CountryResponse.CountryItem country : new PrefStore(inflater.getContext()).getCountry()) {
            // rows supplies the layout params, and false leaves attaching the row to addView
            // below.
            ItemCountryBinding row = DataBindingUtil.inflate(inflater, R.layout.item_country, rows, false);
            row.nameText.setText(country.getName());
            rows.addView(row.getRoot());
        }
        return rows;
    }
}
