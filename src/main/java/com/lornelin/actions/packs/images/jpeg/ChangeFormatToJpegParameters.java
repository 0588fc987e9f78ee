/*
 * Holds the parameter key under which the UI stores the JPEG quality and the service reads it.
 */
package com.lornelin.actions.packs.images.jpeg;

import com.lornelin.lib.actions.elements.Parameters;

public class ChangeFormatToJpegParameters extends Parameters {

	private static final long serialVersionUID = -8630754271730100250L;

	public final static String QUALITY = "quality";
}
