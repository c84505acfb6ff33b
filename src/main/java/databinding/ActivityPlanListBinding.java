/*
 * A binding with no view fields; all of its behaviour comes from LayoutBinding's no-op hooks.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPlanListBinding extends LayoutBinding {
  public ActivityPlanListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
