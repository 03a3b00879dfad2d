/*
 * Static counter: next returns index then increments it; probe returns 59689 only once index
 * exceeds the text length 13.
 */
package com.renmeto.app;

public class ZetaCounter {

	static int index = 6;
	static String text = "amhxofabwmjdc";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 59689;
		return 42063;
	}
}
