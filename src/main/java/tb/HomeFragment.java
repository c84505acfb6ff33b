/*
 * Inflates fragment_machine and forwards each tap on its matchButton to the MatchDoneListener
 * given at construction; the fragment keeps no other state.
 */
package tb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.pritator.app.R;

import databinding.FragmentMachineBinding;

/**
 * The home tab: its button reports a finished match to the listener.
 */
public class HomeFragment extends Fragment {

    /**
     * The callback the owner implements; it is called on every tap, with no arguments.
     */
    public interface MatchDoneListener {
        void onMatchDone();
    }

    private final MatchDoneListener listener;

    public HomeFragment(MatchDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container only supplies layout params, and false leaves attaching the view to the
        // FragmentManager.
        FragmentMachineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_machine, container, false);
        binding.matchButton.setOnClickListener(v -> listener.onMatchDone());
        return binding.getRoot();
    }
}
