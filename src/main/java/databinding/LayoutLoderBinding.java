/*
 * Keeps only the root through LayoutBinding; no views are looked up by id here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutLoderBinding extends LayoutBinding {
  public LayoutLoderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
