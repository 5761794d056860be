/*
 * Holds the package's C2D_MESSAGE permission name as a constant for code that refers to it.
 */
package velrerix.aplysit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="velrerix.aplysit.permission.C2D_MESSAGE";
    }
}
