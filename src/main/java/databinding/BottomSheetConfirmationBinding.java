/*
 * Adds nothing to LayoutBinding: no view fields, no variables and no binding work.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BottomSheetConfirmationBinding extends LayoutBinding {
  public BottomSheetConfirmationBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
