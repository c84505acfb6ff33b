/*
 * Finds five views of the payment-method sheet by id once, in the constructor: the price and
 * Paymax info texts, and the Paymax, Google Play and close buttons.
 * BottomsheetPaymentmethodBinding is the concrete subclass.
 */
package sb;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

import databinding.LayoutBinding;

/**
 * The views of the payment-method sheet (bottomsheet_paymentmethod) that MainActivity uses.
 */
public abstract class BottomSheetPaymentBinding extends LayoutBinding {
  public final TextView priceText;

  public final TextView paymaxInfo;

  public final Button paymaxButton;

  public final Button googlePlayButton;

  public final Button closeButton;

  protected BottomSheetPaymentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // Each lookup searches only this root, so sharing the priceText id with other layouts causes
    // no clash.
    priceText = root.findViewById(R.id.priceText);
    paymaxInfo = root.findViewById(R.id.paymaxInfo);
    paymaxButton = root.findViewById(R.id.paymaxButton);
    googlePlayButton = root.findViewById(R.id.googlePlayButton);
    closeButton = root.findViewById(R.id.closeButton);
  }
}
