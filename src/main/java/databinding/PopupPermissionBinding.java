/*
 * Exposes allowButton of popup_permission, found by id in the constructor;
 * PermissionRationaleDialog makes it dismiss the dialog and then run the follow-up.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class PopupPermissionBinding extends LayoutBinding {
  public final Button allowButton;

  public PopupPermissionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    allowButton = root.findViewById(R.id.allowButton);
  }
}
