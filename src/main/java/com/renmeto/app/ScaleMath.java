/*
 * Static int helpers: identity returns its input, adjust returns value plus 25259 minus delta,
 * difference ignores shift.
 */
package com.renmeto.app;

public class ScaleMath {

	public static int identity(int value){
		return value;
	}

	public static int adjust(int value, int delta){
		return value + 25259 - delta;
	}

	public static int difference(int left, int right, int shift){
		return left - right;
	}
}
