/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnolix.callphonevideoshow.tools.stub;

public class EmptyHolder {
}
