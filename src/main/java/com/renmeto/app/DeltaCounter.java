/*
 * Static counter: next returns index then increments it; probe returns 92251 only once index
 * exceeds the text length of 26.
 */
package com.renmeto.app;

public class DeltaCounter {

	static int index = 6;
	static String text = "bkrehmvbrauuqpicskwjtocnue";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 92251;
		return 92241;
	}
}
