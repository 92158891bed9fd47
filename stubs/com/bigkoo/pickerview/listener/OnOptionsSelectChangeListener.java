// Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener (pickerview AAR not on Maven's class path): only the members this app uses.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
