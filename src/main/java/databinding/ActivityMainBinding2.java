package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import sb.ActivityMainBinding;

public class ActivityMainBinding2 extends ActivityMainBinding {
  public ActivityMainBinding2(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
