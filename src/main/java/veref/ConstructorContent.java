package veref;

/** Un constructeur (java.lang.reflect.Constructor) de la classe examinée. */
public class ConstructorContent {
}
