// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (pickerview AAR not on Maven's class path): only the members this app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
