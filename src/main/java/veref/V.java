package veref;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Assertions;

/** Vérifications de la classe examinée ; un échec fait échouer le test JUnit en cours. */
public final class V {

	private static final List<String> sMsgs = new ArrayList<>();
	private static PrintStream sOut;
	private static ByteArrayOutputStream sBuffer;

	/** Retient pMsg quand pCond est faux. */
	public static void vrai(final boolean pCond, final String pMsg) {
		if (!pCond) sMsgs.add(pMsg);
	}

	/** Fait échouer le test avec les messages retenus, puis les oublie. */
	public static void failIfNot() {
		String vMsg = String.join("\n", sMsgs);
		sMsgs.clear();
		if (!vMsg.isEmpty()) error(vMsg);
	}

	/** Fait échouer le test avec pMsg. */
	public static void error(final String pMsg) {
		Assertions.fail(pMsg);
	}

	/** La classe pName du package de référence. */
	public static ClassContent getVClaFName(final String pName) {
		try {
			return new ClassContent(Class.forName(ClassContent.sRefPkg + "." + pName));
		} catch (ClassNotFoundException pE) {
			return Assertions.fail("La classe " + pName + " n'existe pas dans " + ClassContent.sRefPkg);
		}
	}

	/** Nombre d'attributs déclarés. */
	public static int nbAtt(final ClassContent pCla) {
		return pCla.fClass.getDeclaredFields().length;
	}

	/** Nombre de constructeurs, l'implicite compris. */
	public static int nbCon(final ClassContent pCla) {
		return pCla.fClass.getDeclaredConstructors().length;
	}

	/** Avec "F", échoue si un constructeur à pNb paramètres existe ; sinon, s'il n'existe pas. */
	public static void verifConNbP(final ClassContent pCla, final int pNb, final String pAttendu) {
		boolean vExiste = Arrays.stream(pCla.fClass.getDeclaredConstructors()).anyMatch(pCon -> pCon.getParameterCount() == pNb);
		if (vExiste == pAttendu.equals("F")) error("Constructeur à " + pNb + " paramètre(s) " + (vExiste ? "en trop" : "manquant"));
	}

	/** La méthode pName(pProto), qui doit retourner pRT et avoir les modificateurs pMods et pFinal. */
	public static MethodContent getVMetFProto(final ClassContent pCla, final String pName, final String pRT, final String pProto, final String pMods, final String pFinal) {
		String vProto = pProto.replaceAll("\\s*(\\w[^\\s,()]*)\\s+\\w+\\s*", "$1");
		for (Method vM : pCla.fClass.getDeclaredMethods()) {
			MethodContent vMet = new MethodContent(vM);
			if (!vM.getName().equals(pName) || !vMet.getParameterString().equals(vProto)) continue;
			vrai(vM.getReturnType().getSimpleName().equals(pRT), "La méthode " + pName + " doit retourner " + pRT);
			for (String vMod : (pMods + " " + pFinal).trim().split("\\s+"))
				vrai(Modifier.toString(vM.getModifiers()).contains(vMod), "La méthode " + pName + " doit être " + vMod);
			failIfNot();
			return vMet;
		}
		return Assertions.fail("La méthode " + pName + vProto + " n'existe pas");
	}

	/** Le premier paramètre déclaré de pMet dans le source pFil. */
	private static String param1(final String pFil, final String pMet) {
		String vSrc;
		try {
			vSrc = Files.readString(Path.of(pFil));
		} catch (IOException pE) {
			throw new IllegalArgumentException("Source " + pFil + " illisible : " + pE);
		}
		Matcher vM = Pattern.compile("\\b" + pMet + "\\s*\\(([^)]*)\\)\\s*(\\{|throws)").matcher(vSrc);
		if (!vM.find()) throw new IllegalArgumentException("Déclaration de " + pMet + " absente de " + pFil);
		return vM.group(1).split(",")[0].trim();
	}

	/** "OK" si le premier paramètre de pMet est déclaré final dans pFil, sinon la raison. */
	public static String verifFinal1(final String pFil, final String pMet) {
		try {
			return param1(pFil, pMet).matches("(.*\\s)?final\\s.*") ? "OK" : "Le paramètre de " + pMet + " doit être final";
		} catch (IllegalArgumentException pE) {
			return pE.getMessage();
		}
	}

	/** Échoue si le premier paramètre de pMet n'est pas déclaré de type pType dans pFil. */
	public static void verifParamP1Type(final String pFil, final String pMet, final String pType) {
		String[] vMots = param1(pFil, pMet).split("\\s+");
		if (vMots.length < 2 || !vMots[vMots.length - 2].equals(pType)) error("Le paramètre de " + pMet + " doit être de type " + pType);
	}

	/** Dirige System.out vers un tampon. */
	public static boolean redirectTerminal() {
		sOut = System.out;
		sBuffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sBuffer, true));
		return true;
	}

	/** Rend System.out ; "OK" si l'affichage égale le fichier pFich, sinon la première ligne qui diffère. */
	public static String compareTerminal(final String pFich) {
		System.setOut(sOut);
		List<String> vLu = sBuffer.toString().replace("\r", "").lines().toList();
		List<String> vAttendu;
		try {
			vAttendu = Files.readString(Path.of(pFich)).replace("\r", "").lines().toList();
		} catch (IOException pE) {
			return "Fichier " + pFich + " illisible : " + pE;
		}
		for (int vI = 0; vI < Math.max(vLu.size(), vAttendu.size()); vI++) {
			String vA = vI < vAttendu.size() ? "\"" + vAttendu.get(vI) + "\"" : "rien";
			String vL = vI < vLu.size() ? "\"" + vLu.get(vI) + "\"" : "rien";
			if (!vA.equals(vL)) return "Ligne " + (vI + 1) + " : attendu " + vA + ", affiché " + vL;
		}
		return "OK";
	}
}
