/*
 * Adds nothing to LayoutBinding: no view fields, no variables and no binding work.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutLoder2Binding extends LayoutBinding {
  public LayoutLoder2Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
