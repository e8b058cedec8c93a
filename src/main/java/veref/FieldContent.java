package veref;

/** Un attribut (java.lang.reflect.Field) de la classe examinée. */
public class FieldContent {
}
