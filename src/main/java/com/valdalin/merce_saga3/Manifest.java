/*
 * Holds the package's custom permission name as a string constant that code can reference.
 */
package com.valdalin.merce_saga3;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.valdalin.merce_saga3.permission.C2D_MESSAGE";
	}
}
