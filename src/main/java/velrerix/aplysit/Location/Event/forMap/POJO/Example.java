package velrerix.aplysit.Location.Event.forMap.POJO;

/**
 * The answer type that RetrofitMaps names; nothing calls that interface, so it holds no members.
 */
public class Example {
}
