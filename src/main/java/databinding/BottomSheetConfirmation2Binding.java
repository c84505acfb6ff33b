/*
 * Exposes no views; the constructor only hands its component and root to LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetConfirmation2Binding extends LayoutBinding {
  public BottomSheetConfirmation2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
