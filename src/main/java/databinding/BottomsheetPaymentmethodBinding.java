/*
 * The concrete binding for bottomsheet_paymentmethod; its price, info and button views are found
 * in BottomSheetPaymentBinding's constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sb.BottomSheetPaymentBinding;

public class BottomsheetPaymentmethodBinding extends BottomSheetPaymentBinding {
  public BottomsheetPaymentmethodBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
