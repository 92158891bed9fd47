package modules;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the fragment that a fragment component is built for.
 */
public final class FragmentModule {

    @NotNull
    private final Fragment fragment;

    public FragmentModule(@NotNull Fragment fragment) {
        this.fragment = fragment;
    }
}
