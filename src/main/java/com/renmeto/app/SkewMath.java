/*
 * Static int helpers: adjust calls AdjustMath.adjust and discards its result, then returns value
 * plus 67615 minus delta.
 */
package com.renmeto.app;

public class SkewMath {

	public static int identity(int value){
		return value;
	}

	public static int adjust(int value, int delta){
		AdjustMath.adjust(36727, 18559);
		return value + 67615 - delta;
	}

	public static int difference(int left, int right, int shift){
		return left - right;
	}
}
