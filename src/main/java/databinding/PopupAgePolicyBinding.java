/*
 * A view-less binding: the root is stored and every binding hook does nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PopupAgePolicyBinding extends LayoutBinding {
  public PopupAgePolicyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
