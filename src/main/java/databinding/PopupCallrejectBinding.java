/*
 * Exposes no views; the constructor only hands its component and root to LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PopupCallrejectBinding extends LayoutBinding {
  public PopupCallrejectBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
