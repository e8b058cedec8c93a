package v1;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import veref.ClassContent;
import veref.ConstructorContent;
import veref.FieldContent;
import veref.MethodContent;
import veref.V;

/**
 * The class <code>CalcTest</code> contains tests for the class <code>{@link Calc}</code>.
 */
public class CalcTest {

	protected double fValeur1;

	private static String sClassName;
	private static String sPkg;
	private static String sFil;

	// Test pour le constructeur
	// vide dans cette version sans constructeur !
	private static ClassContent sCla;

	// Test d'attribut
	// sans attribut pas de test
	private static String sAttName;
	private static String sAttType;
	private static FieldContent sAtt;

	// Tests de Constructeur
	// sans constructeur pas de test
	private static String sProtoC;

	private static ConstructorContent sCon;

	// Tests de Methodes	
	private static String sMetName;
	private static String sMetRT;
	private static String sProtoM;

	private static MethodContent sMet;

	private static int sStep = 1;

	/**
	 * Perform pre-test initialization.
	 */
	@BeforeEach
	public void setUp() {
		// init des champs 
		Class vClasse = Calc.class;
		sPkg = vClasse.getPackage().getName();
		sClassName = vClasse.getSimpleName();

		// initialise le package par defaut pour ClassContent 
		ClassContent.setRefPkg(sPkg);

		// This is the source path of the tested class, here "v1/Calc.java".
		sFil = sPkg + "/" + sClassName + ".java";

		sProtoC = "()";
	}

	/* ********************************************************** 
	 *                                                          *
	 *                      Test1 : [*]                         *
	 *                                                          *
	 ************************************************************ */

	/**	
	 * 1. Test que la classe est correcte :
	 * aucun attribut, au plus un constructeur,
	 * et verification des constructeurs de 1 a 5 parametres
	 */
	@Test
	public void test_ClassAttriConst_0() {
		// 0.1 class 
		sCla = V.getVClaFName(sClassName);

		// 0.2 Pas d'attribut ... 
		V.vrai(V.nbAtt(sCla) == 0, "Classe sans attribut !");
		V.failIfNot();

		// 0.3 
		V.vrai(V.nbCon(sCla) <= 1, "Il y a au moins un constructeur de trop ...");
		V.failIfNot();
		// Parameter counts 1 to 5 are each checked.
		for (int vI=1; vI<=5; vI++){
			V.verifConNbP(sCla, vI, "F");
		}
	}

	/**
	 * 2. Test pour la methode : expressions
	 * Methode Final - Static
	 */
	@Test
	public void test_expressions_1() {
		// Vérifier que la classe est saine !
		this.test_ClassAttriConst_0();

		// These static fields are shared by all tests, so each test sets them before its own
		// lookup.
		sMetName = "expressions";
		sMetRT = "void";
		sProtoM = "()";

		// 1. getVMet
		sMet = V.getVMetFProto(sCla, sMetName, sMetRT, sProtoM, "public static", "final");
	}

	/**
	 * 3. Test pour la méthode int racEnt(double)
	 * Verifie le resultat pour 4.0 (attendu 2) et 3.0 (attendu 1).
	 */
	@Test
	public void test_racEnt_2() {
		// Vérifier que la classe est saine !
		this.test_ClassAttriConst_0();

		// 1. initialiser sMetName,sMetRT,sProtoM + getMet 
		sMetName = "racEnt";
		sMetRT = "int";
		sProtoM = "( double p1 )";

		sMet = V.getVMetFProto(sCla, sMetName, sMetRT, sProtoM, "public static", "final");

		// 2. verifFinal1
		String vRet = V.verifFinal1(sFil, sMetName);
		V.vrai(vRet.equals("OK"), vRet);
		V.failIfNot();

		// 3. verifParamP1Type
		V.verifParamP1Type(sFil, sMetName, "double");

		// 4. tests de valeurs : invoke et assertEquals(expected, actual) 

		try {
			// The receiver is null because the method is required to be static. The argument is
			// boxed into an Object array, and the int result comes back boxed.
			Object vO = sMet.invoke(null, new Object[] {new Double(4.0)});
			// vO contient le retour de la methode !
			Assertions.assertEquals( (new Integer(2)) , vO );

			vO = sMet.invoke(null, new Object[] {new Double(3.0)});
			// vO contient le retour de la methode !
			Assertions.assertEquals( (new Integer(1)) , vO );
		}
		catch (Exception pE)
		{
			// Assertion failures are Errors, not Exceptions, so they pass through this catch
			// unchanged; only exceptions from the invoke call are reported here.
			Assertions.fail( "la methode " + sMet.getName() + sMet.getParameterString() + " genere l'exception " + pE);
		}

	}

	/**
	 * 4. Test pour la methode void afficheMoities(int) 
	 * Les affichages sont compares aux fichiers test45.txt et test43.txt.
	 */
	@Test
	public void test_afficheMoities_3() {
		// Vérifier que la classe est saine !
		this.test_ClassAttriConst_0();

		// 1. initialiser sMetName,sMetRT,sProtoM + getMet 
		sMetName = "afficheMoities";
		sMetRT = "void";
		sProtoM = "( int p1 )";

		sMet = V.getVMetFProto(sCla, sMetName, sMetRT, sProtoM, "public static", "final");

		// 2. verifFinal1
		String vRet = V.verifFinal1(sFil, sMetName);
		V.vrai(vRet.equals("OK"), vRet);
		V.failIfNot();

		// 3. tests de valeurs : invoke
		//                      redirectTerminal + compareTerminal(fichname) 
		try {
			// Each case invokes the method with its own value (45, then 43) and compares against
			// the file named after that value.
			if (V.redirectTerminal())
			{
				// cas 1
				sMet.invoke(null, new Object[] {new Integer(45)});
				vRet = V.compareTerminal("test45.txt");
				V.vrai(vRet.equals("OK"),vRet);
				V.failIfNot();
			} else V.error("Le Terminal n'a pas pu être redirigé.");

			if (V.redirectTerminal())
			{
				// cas 2
				sMet.invoke(null, new Object[] {new Integer(43)});
				vRet = V.compareTerminal("test43.txt");
				V.vrai(vRet.equals("OK"),vRet);
				V.failIfNot();
			} else V.error("Le Terminal n'a pas pu être redirigé."); 	

		}
		catch (Exception pE)
		{
			Assertions.fail( "la methode " + sMet.getName() + sMet.getParameterString() + " genere l'exception " + pE);
		}

	}

	/**
	 * Perform post-test clean-up.
	 */
	@AfterEach
	public void tearDown() {
	}
	
}
