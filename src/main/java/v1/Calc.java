package v1;

/** Solution de référence de l'exercice. */
public class Calc {

	/** Affiche quelques expressions et leurs valeurs. */
	public static final void expressions() {
		System.out.println("7 / 2 = " + 7 / 2);
		System.out.println("7 % 2 = " + 7 % 2);
		System.out.println("7 / 2.0 = " + 7 / 2.0);
	}

	/** Retourne la racine carrée entière de pX. */
	public static final int racEnt(final double pX) {
		return (int) Math.sqrt(pX);
	}

	/** Affiche la moitié entière de pN, puis sa moitié exacte. */
	public static final void afficheMoities(final int pN) {
		System.out.println(pN / 2);
		System.out.println(pN / 2.0);
	}
}
