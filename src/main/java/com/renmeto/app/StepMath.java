/*
 * Static int helpers: adjust returns value plus 26248 minus delta; difference calls
 * ThetaCounter.probe before returning left minus right.
 */
package com.renmeto.app;

public class StepMath {

	public static int identity(int value){
		return value;
	}

	public static int adjust(int value, int delta){
		return value + 26248 - delta;
	}

	public static int difference(int left, int right, int shift){
		ThetaCounter.probe();
		return left - right;
	}
}
