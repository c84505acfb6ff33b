/*
 * A binding that exposes no views; it only passes its component and root to LayoutBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityLiveBinding extends LayoutBinding {
  public ActivityLiveBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
