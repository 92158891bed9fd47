package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.R;

public class FragmentHelper {
    /**
     * Nothing is added when com.luck.picture.lib.utils.ActivityCompatHelper.checkFragmentNonExits(activity, tag) returns false; the fragment goes into
     * R.id.fragment_container under this tag.
     */
    public static void addFragment(FragmentActivity activity, String tag, Fragment fragment){
        if (com.luck.picture.lib.utils.ActivityCompatHelper.checkFragmentNonExits(activity, tag)) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * This has no ActivityCompatHelper.checkFragmentNonExits guard and uses android.R.id.content, the window's content root, so it
     * needs no container in the activity layout.
     */
    public static void addFragmentToContent(FragmentManager fragmentManager, String tag, Fragment fragment){
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
