/*
 * Stand-in for the host application's library (not part of this repository): reports an error on
 * the standard error stream.
 */
package com.lornelin.lib.exceptions.tools;

public class PrintError {

	private PrintError() {
	}

	public static void print(Throwable e) {
		print(e, true);
	}

	/**
	 * @param stackTrace - true to print the stack trace, false for the error's line alone.
	 */
	public static void print(Throwable e, boolean stackTrace) {
		if (stackTrace) {
			e.printStackTrace();
		} else {
			System.err.println(e);
		}
	}
}
