/*
 * Static counter: next returns index then increments it; probe returns 97346 only once index
 * exceeds the text length 16.
 */
package com.renmeto.app;

public class AlphaCounter {

	static int index = 6;
	static String text = "fwhedrsbanfvjdnf";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 97346;
		return 1512;
	}
}
