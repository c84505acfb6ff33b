/*
 * A binding with no view fields; all of its behaviour comes from LayoutBinding's no-op hooks.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutGiftsheetBinding extends LayoutBinding {
  public LayoutGiftsheetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
