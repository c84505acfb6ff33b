/*
 * Holds the countryText view of activity_call, looked up once by id when the binding is built;
 * CallAcceptActivity sets its text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class ActivityCallBinding extends LayoutBinding {
  public final TextView countryText;

  public ActivityCallBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    countryText = root.findViewById(R.id.countryText);
  }
}
