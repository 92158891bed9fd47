// Stand-in for androidx.appcompat.app.AppCompatActivity (AAR not on Maven's class path): only the members this app uses.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
