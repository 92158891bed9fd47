// Stand-in for androidx.appcompat.app.AppCompatDialogFragment (AAR not on Maven's class path): only the members this app uses.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {

    public AppCompatDialogFragment() {
    }
}
