package veref;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Collectors;

/** Une méthode (java.lang.reflect.Method) de la classe examinée. */
public class MethodContent {

	private final Method fMethod;

	MethodContent(final Method pMethod) {
		fMethod = pMethod;
	}

	/** Appelle la méthode ; l'exception qu'elle lève est relancée telle quelle. */
	public Object invoke(final Object pObj, final Object[] pArgs) throws Exception {
		try {
			return fMethod.invoke(pObj, pArgs);
		} catch (InvocationTargetException pE) {
			if (pE.getCause() instanceof Error) throw (Error) pE.getCause();
			throw (Exception) pE.getCause();
		}
	}

	public String getName() {
		return fMethod.getName();
	}

	/** Les types des paramètres, comme "(int,double)". */
	public String getParameterString() {
		return Arrays.stream(fMethod.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(",", "(", ")"));
	}
}
