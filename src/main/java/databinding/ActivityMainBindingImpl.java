/*
 * The concrete binding for activity_main; the tab and frame lookups happen in the abstract
 * ActivityMainBinding it extends.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sb.ActivityMainBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
