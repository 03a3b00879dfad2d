/*
 * Static int helpers: each adjust call lowers the Allowance singleton by 15249, then returns value
 * plus 65468 minus delta.
 */
package com.renmeto.app;

public class TallyMath {

	public static int identity(int value){
		return value;
	}

	public static int adjust(int value, int delta){
		Allowance.getInstance().sub(15249);
		return value + 65468 - delta;
	}

	public static int difference(int left, int right, int shift){
		return left - right;
	}
}
