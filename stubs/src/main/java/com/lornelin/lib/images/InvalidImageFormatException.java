/*
 * Stand-in for the host application's library (not part of this repository): a file that holds no
 * image ImageIO can read.
 */
package com.lornelin.lib.images;

public class InvalidImageFormatException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidImageFormatException(String message) {
		super(message);
	}
}
