/*
 * Drives V's checks against the delivered v1.Calc and small source or text files. Most tests
 * provoke a failure and check that the AssertionError message names the problem; terminal tests
 * print through the redirected System.out and expect compareTerminal to restore it.
 */
package veref;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** Tests de veref, lancés dans src/main/java sur la classe livrée v1.Calc. */
public class VTest {

	private static String echec(final Executable pE) {
		return assertThrows(AssertionError.class, pE).getMessage();
	}

	@Test
	public void testVerdict() {
		V.vrai(false, "faux");
		assertEquals("faux", echec(V::failIfNot));
		// Passes because the failing call above already cleared the retained messages.
		V.failIfNot();
	}

	@Test
	public void testClasse() {
		ClassContent.setRefPkg("v1");
		assertTrue(echec(() -> V.getVClaFName("Absente")).contains("Absente"));
		ClassContent vCla = V.getVClaFName("Calc");
		assertTrue(echec(() -> V.verifConNbP(vCla, 0, "F")).contains("0"));
		assertTrue(echec(() -> V.getVMetFProto(vCla, "racEnt", "double", "( double p1 )", "public static", "final")).contains("retourner double"));
		// The return type now matches, so only the missing synchronized modifier fails.
		assertTrue(echec(() -> V.getVMetFProto(vCla, "racEnt", "int", "( double p1 )", "public synchronized", "final")).contains("synchronized"));
		// The path is relative, so the working directory must be src/main/java; racEnt's first
		// parameter is declared double.
		assertTrue(echec(() -> V.verifParamP1Type("v1/Calc.java", "racEnt", "float")).contains("float"));
	}

	@Test
	public void testFinal(@TempDir final Path pDir) throws Exception {
		assertEquals("OK", V.verifFinal1("v1/Calc.java", "racEnt"));
		Path vFil = Files.writeString(pDir.resolve("A.java"), "int f(double pX) {}");
		assertEquals("Le paramètre de f doit être final", V.verifFinal1(vFil.toString(), "f"));
	}

	@Test
	public void testTerminal() {
		PrintStream vOut = System.out;
		V.redirectTerminal();
		System.out.print("22\r\n22.5\r\n");
		assertEquals("OK", V.compareTerminal("test45.txt"));
		assertSame(vOut, System.out);
		V.redirectTerminal();
		System.out.println("22");
		assertEquals("Ligne 2 : attendu \"22.5\", affiché rien", V.compareTerminal("test45.txt"));
		assertSame(vOut, System.out);
	}
}
