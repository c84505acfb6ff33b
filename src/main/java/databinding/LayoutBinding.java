/*
 * Forwards the root to ViewDataBinding and turns every binding hook into a no-op, so subclasses
 * only need to find views by id in their constructors.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The part that every binding of this app shares: its layouts declare no variables, so there is
 * nothing to observe or to bind beyond the views.
 */
public abstract class LayoutBinding extends ViewDataBinding {

  protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable fields, so ViewDataBinding keeps no field listeners for this binding.
    super(bindingComponent, root, 0);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false reports every variable id as unknown, and nothing is stored.
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
