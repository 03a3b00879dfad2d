/*
 * Lazily created singleton whose counter starts at -1 and drops by each value passed to sub.
 */
package com.renmeto.app;

public class Ledger {

	static Ledger instance;
	int remaining = -1;

	public static Ledger getInstance() {
		if (instance == null) {
			instance = new Ledger();
		}
		return instance;
	}

	public void sub(int value){
		remaining = remaining - value;
	}
}
