/*
 * Static counter: next returns index then increments it; probe returns 14737 only once index
 * exceeds the text length of 30.
 */
package com.renmeto.app;

public class BetaCounter {

	static int index = 6;
	static String text = "rsnyxacibdshmaxajvuiamerwwfxud";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 14737;
		return 22629;
	}
}
