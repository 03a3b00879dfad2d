/*
 * Static counter: next returns index then increments it; probe returns 53782 only once index
 * exceeds the text length of 27.
 */
package com.renmeto.app;

public class ThetaCounter {

	static int index = 6;
	static String text = "dodfdeniataalqvmtijvxftixan";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 53782;
		return 64763;
	}
}
