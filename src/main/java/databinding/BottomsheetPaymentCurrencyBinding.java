/*
 * Exposes priceText and closeButton of bottomsheet_payment_currency, both found by id once in the
 * constructor; openPaymaxCurrencyDialog fills the price and makes the button dismiss the sheet.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class BottomsheetPaymentCurrencyBinding extends LayoutBinding {
  public final TextView priceText;

  public final Button closeButton;

  public BottomsheetPaymentCurrencyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    priceText = root.findViewById(R.id.priceText);
    closeButton = root.findViewById(R.id.closeButton);
  }
}
