/*
 * Adds nothing to LayoutBinding: no view fields, no variables and no binding work.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityRegisterBinding extends LayoutBinding {
  public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
