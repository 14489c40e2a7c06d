// Stand-in for the Baidu map SDK's PopupClickListener: told which bitmap of a PopupOverlay was tapped.
package com.baidu.mapapi.map;

public interface PopupClickListener {

    void onClickedPopup(int index);
}
