/*
 * The operations an activity hosting a SlidingMenu offers: setting the view behind the content,
 * reaching the menu and switching between the content, the menu and the secondary menu.
 */
package com.obnoro.backstagemanager.widget.slidingmenu.view;

import android.view.View;
import android.view.ViewGroup;

import com.obnoro.backstagemanager.widget.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {

    void setBehindContentView(int id);

    void setBehindContentView(View v, ViewGroup.LayoutParams params);

    void setBehindContentView(View v);

    void setSlidingActionBarEnabled(boolean b);

    SlidingMenu getSlidingMenu();

    void toggle();

    void showContent();

    void showMenu();

    void showSecondaryMenu();
}
