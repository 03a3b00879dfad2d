/*
 * Static counter: next returns index then increments it; probe returns 29524 only once index
 * exceeds the text length 14.
 */
package com.renmeto.app;

public class EtaCounter {

	static int index = 6;
	static String text = "hgsdkuxocenbhg";

	public static int length(){
		return text.length(); 
	}

	public static int next(){
		return index++;
	}

	public static int probe(){
		if (text.length() < index) return 29524;
		return 87738;
	}
}
