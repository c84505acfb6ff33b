/*
 * Builds the store in code as a vertical LinearLayout filled from the coinList and offerCoinList
 * that AppUtils shares. showRows clears and refills the rows, so it serves both as the first fill
 * and as the refresh callback handed to MainActivity.showPaymentSheet.
 */
package tb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pritator.app.AppUtils;
import com.pritator.app.R;
import com.pritator.app.actvites.MainActivity;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemCoinplansBinding;
import ub.CoinsResponse;

/**
 * The store tab: a row for each coin package, then each offer package, with its price. A tap
 * opens the payment sheet, and the rows are shown again once a purchase is done.
 */
public class StoreFragment extends Fragment {
    private LinearLayout rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        showRows();
        return rows;
    }

    private void showRows() {
        // Cleared first so that a refresh replaces the rows instead of appending duplicates.
        rows.removeAllViews();
        // A copy, so addAll leaves the shared list unchanged; offer coins are Coins, so both lists
        // merge with coin packages first. For example, 3 coins and 2 offers give 5 rows.
        List<CoinsResponse.Coin> packages = new ArrayList<>(AppUtils.coinList);
        packages.addAll(AppUtils.offerCoinList);
        for (CoinsResponse.Coin coin : packages) {
            ItemCoinplansBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_coinplans, rows, false);
            row.priceText.setText(coin.getPrice());
            // Each listener captures its own coin, and this::showRows rebuilds the rows once the
            // sheet reports a finished purchase.
            row.getRoot().setOnClickListener(v -> MainActivity.showPaymentSheet(requireActivity(), coin, this::showRows));
            rows.addView(row.getRoot());
        }
    }
}
