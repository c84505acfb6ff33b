/*
 * No view fields; construction only forwards the component and root to LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemStreamBinding extends LayoutBinding {
  public ItemStreamBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
