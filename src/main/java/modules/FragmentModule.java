package modules;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * The module a fragment component is built with; BaseFragment hands it the fragment.
 */
public final class FragmentModule {

    public FragmentModule(@NotNull Fragment fragment) {
    }
}
