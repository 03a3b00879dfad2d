/*
 * Static counter: next returns index then increments it; probe returns 73313 whenever index
 * exceeds the text length 3, as at start.
 */
package com.renmeto.app;

public class EpsilonCounter {

	static int index = 6;
	static String text = "son";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 73313;
		return 34687;
	}
}
