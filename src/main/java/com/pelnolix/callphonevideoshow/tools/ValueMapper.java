/*
 * Maps one integer to another; the implementer supplies the rule.
 */
package com.pelnolix.callphonevideoshow.tools;

public interface ValueMapper {
    int map(int value);
}
