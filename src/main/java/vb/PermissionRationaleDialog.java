/*
 * A dialog that builds its content on each show(Runnable) call: it inflates popup_permission,
 * makes allowButton dismiss the dialog first and then run onAllow, sets the content and shows it.
 */
package vb;

import android.app.Dialog;
import android.content.Context;

import androidx.databinding.DataBindingUtil;

import com.pritator.app.R;

import databinding.PopupPermissionBinding;

/**
 * Tells why the permissions are needed; its button closes it and goes on to ask for them.
 */
public class PermissionRationaleDialog extends Dialog {

    public PermissionRationaleDialog(Context context) {
        super(context);
    }

    public void show(Runnable onAllow) {
        PopupPermissionBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.popup_permission, null, false);
        binding.allowButton.setOnClickListener(v -> {
            dismiss();
            onAllow.run();
        });
        setContentView(binding.getRoot());
        // This calls Dialog's no-argument show, not this overload, so there is no recursion.
        show();
    }
}
