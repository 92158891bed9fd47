package app.picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.R;

public class FragmentHelper {
    /**
     * Nothing is added when k5.a_2.b(activity, tag) returns false; the fragment goes into
     * R.id.fragment_container under this tag.
     */
    public static void addFragment(FragmentActivity activity, String tag, Fragment fragment){
        if (k5.a_2.b(activity, tag)) {
            activity.y1().m()
                    .b(R.id.fragment_container, fragment, tag)
                    .g(tag)
                    .i();
        }
    }

    /**
     * This has no k5.a_2.b guard and uses android.R.id.content, the window's content root, so it
     * needs no container in the activity layout.
     */
    public static void addFragmentToContent(FragmentManager fragmentManager, String tag, Fragment fragment){
        fragmentManager.m()
                .b(android.R.id.content, fragment, tag)
                .g(tag)
                .i();
    }
}
