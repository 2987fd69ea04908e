// Stand-in for XPopup (com.lxj.xpopup): a row picked in an attach list.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
