/*
 * Static int helpers: adjust calls AlphaCounter.probe, then returns value plus 91573 minus delta;
 * difference advances BetaCounter before subtracting.
 */
package com.renmeto.app;

public class RatioMath {

	public static int identity(int value){
		return value;
	}

	public static int adjust(int value, int delta){
		AlphaCounter.probe();
		return value + 91573 - delta;
	}

	public static int difference(int left, int right, int shift){
		BetaCounter.next();
		return left - right;
	}
}
