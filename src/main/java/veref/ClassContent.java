package veref;

/** La classe examinée (java.lang.Class), cherchée par V dans le package de référence. */
public class ClassContent {

	static String sRefPkg;

	final Class<?> fClass;

	ClassContent(final Class<?> pClass) {
		fClass = pClass;
	}

	/** Fixe le package où V cherche les classes par leur nom simple. */
	public static void setRefPkg(final String pPkg) {
		sRefPkg = pPkg;
	}
}
