/*
 * One country row: exposes nameText, found by id when the binding is built; CountryFragment
 * inflates one row per stored country and fills in the name.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class ItemCountryBinding extends LayoutBinding {
  public final TextView nameText;

  public ItemCountryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    nameText = root.findViewById(R.id.nameText);
  }
}
