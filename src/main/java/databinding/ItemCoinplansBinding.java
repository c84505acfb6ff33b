/*
 * One store row: exposes priceText, found by id when the binding is built; StoreFragment inflates
 * one row per package and sets its price.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

public class ItemCoinplansBinding extends LayoutBinding {
  public final TextView priceText;

  public ItemCoinplansBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    priceText = root.findViewById(R.id.priceText);
  }
}
