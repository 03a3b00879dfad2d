/*
 * Static counter: next returns index then increments it; probe returns 66946 only once index
 * exceeds the text length 10.
 */
package com.renmeto.app;

public class GammaCounter {

	static int index = 6;
	static String text = "vxdfflljof";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 66946;
		return 56009;
	}
}
