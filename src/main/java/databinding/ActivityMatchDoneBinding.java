/*
 * Exposes no views; the constructor only hands its component and root to LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMatchDoneBinding extends LayoutBinding {
  public ActivityMatchDoneBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
