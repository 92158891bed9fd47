// Stand-in for com.contrarywind.interfaces.IPickerViewData (wheelview AAR not on Maven's class path): only the members this app uses.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
