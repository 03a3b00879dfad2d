/*
 * Lazily created singleton whose counter starts at -1 and drops by each value passed to sub.
 */
package com.renmeto.app;

public class Quota {

	static Quota instance;
	int remaining = -1;

	public static Quota getInstance() {
		if (instance == null) {
			instance = new Quota();
		}
		return instance;
	}

	public void sub(int value){
		remaining = remaining - value;
	}
}
