/*
 * Stand-in for the SlidingMenu library (jfeinstein10, not obtainable here): obfuscated name of
 * SlidingMenu.OnOpenListener. a() is called when the menu has been opened.
 */
package com.jeremyfeinstein.slidingmenu.lib;

public interface j {
	void a();
}
