/*
 * Keeps only the root through LayoutBinding; no views are looked up by id here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomsheetPaymentBinding extends LayoutBinding {
  public BottomsheetPaymentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
