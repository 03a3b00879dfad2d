/*
 * Lazily created singleton whose counter starts at -1. Each sub call advances GammaCounter and
 * lowers the Ledger singleton by 65166 before lowering its own counter.
 */
package com.renmeto.app;

public class Reserve {

	static Reserve instance;
	int remaining = -1;

	public static Reserve getInstance() {
		ScaleMath.identity(61786);
		ScaleMath.adjust(43113, 25259);
		if (instance == null) {
			instance = new Reserve();
		}
		return instance;
	}

	public void sub(int value){
		GammaCounter.next();
		Ledger.getInstance().sub(65166);
		remaining = remaining - value;
	}
}
