/*
 * Produces four random values: even positions fall in [0, ept) and odd positions in [0, opt).
 */
package com.prilavia.enter;

public final class RandomCodeGenerator {
	public static int[] generateCode(int opt, int ept) {
		final int[] code = new int[4];
		for (int i = 0; i < 4; i += 2) {
			code[i] = (int) (Math.random() * ept);
			code[i + 1] = (int) (Math.random() * opt);
		}
		return code;
	}
}
