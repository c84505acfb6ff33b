/*
 * Exposes no views of its own; the root and the no-op binding hooks come from LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCallScreenBinding extends LayoutBinding {
  public ActivityCallScreenBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
