/*
 * Finds the three tab images and the frame by id once, in the constructor, and keeps them in final
 * fields; ActivityMainBindingImpl only forwards its arguments here.
 */
package sb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.pritator.app.R;

import databinding.LayoutBinding;

/**
 * The views of activity_main that MainActivity uses: the three tabs and the fragment frame.
 */
public abstract class ActivityMainBinding extends LayoutBinding {
  public final ImageView homeTab;

  public final ImageView countryTab;

  public final ImageView storeTab;

  public final FrameLayout frame;

  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    // findViewById gives null for an id that is absent from the inflated root, which leaves that
    // field null.
    homeTab = root.findViewById(R.id.homeTab);
    countryTab = root.findViewById(R.id.countryTab);
    storeTab = root.findViewById(R.id.storeTab);
    frame = root.findViewById(R.id.frame);
  }
}
