package velrerix.aplysit.Event.Event.forMap.POJO;

/**
 * The answer type RetrofitMaps names for a directions request. Nothing calls that interface, so
 * it holds no fields yet.
 */
public class Example {
}
