/*
 * Holds the name of the app's custom push-message permission as a constant.
 */
package to8to.find.company.activity;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "to8to.find.company.activity.permission.JPUSH_MESSAGE";
    }
}
