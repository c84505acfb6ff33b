/*
 * Keeps only the root through LayoutBinding; no views are looked up by id here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityStartBinding extends LayoutBinding {
  public ActivityStartBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
