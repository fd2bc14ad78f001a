/*
 * Stand-in for the SlidingMenu library (jfeinstein10, not obtainable here): obfuscated name of
 * SlidingMenu.OnCloseListener. a() is called when the menu has been closed.
 */
package com.jeremyfeinstein.slidingmenu.lib;

public interface h {
	void a();
}
