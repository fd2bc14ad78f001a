/*
 * Orders contacts by name with a Collator for the China locale rather than by raw character codes.
 */
package com.pelnolix.callphonevideoshow.assembly.org.nsg.util;

import com.pelnolix.callphonevideoshow.object.Linkmen;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 联系人按姓名排序（中文按拼音）
 */
public class LinkmenComparator implements Comparator<Linkmen> {
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(Linkmen lhs, Linkmen rhs) {
		return collator.compare(nameOf(lhs), nameOf(rhs));
	}

	private static String nameOf(Linkmen linkmen) {
		// A null name compares as an empty string, which sorts before any other name.
		return (linkmen.getName() == null) ? "" : linkmen.getName();
	}
}
