/*
 * Exposes the matchButton of fragment_machine, looked up by id in the constructor; HomeFragment
 * gives it the click handler that reports a match.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class FragmentMachineBinding extends LayoutBinding {
  public final Button matchButton;

  public FragmentMachineBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    matchButton = root.findViewById(R.id.matchButton);
  }
}
