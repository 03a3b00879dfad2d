/*
 * Lazily created singleton whose counter starts at -1 and drops by each value passed to sub.
 */
package com.renmeto.app;

public class Allowance {

	static Allowance instance;
	int remaining = -1;

	public static Allowance getInstance() {
		if (instance == null) {
			instance = new Allowance();
		}
		return instance;
	}

	public void sub(int value){
		remaining = remaining - value;
	}
}
