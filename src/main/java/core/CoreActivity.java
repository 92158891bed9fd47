package core;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorrenia.tes.base.SimpleFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The AppCompatActivity every screen is. It puts root fragments into a container view and
 * switches which of them is shown.
 */
public abstract class CoreActivity extends AppCompatActivity {

    /**
     * Adds one fragment to the container with the given id.
     */
    public final void loadRootFragment(int containerId, @NotNull Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Adds all fragments to the container with the given id; only the one at showPosition stays
     * visible, the others are hidden.
     */
    public final void loadMultipleRootFragment(int containerId, int showPosition, @NotNull Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the given fragment and hides every other fragment of this activity; dialogs stay as
     * they are.
     */
    public final void showHideFragment(@Nullable Fragment showFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != showFragment && !(fragment instanceof DialogFragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.show(showFragment).commitAllowingStateLoss();
    }

    /**
     * A shown SimpleFragment may handle back first (SimpleFragment.onBackPressed returns true);
     * otherwise back goes on as usual.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof SimpleFragment && view != null && view.getVisibility() == View.VISIBLE
                    && ((SimpleFragment) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
