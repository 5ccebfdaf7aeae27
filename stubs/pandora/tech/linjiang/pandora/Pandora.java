// Stand-in for the Pandora debug inspector (tech.linjiang.pandora), which Maven Central does not serve.
// A debugging aid only: no inspector panel is offered.
package tech.linjiang.pandora;

import android.app.Application;

public class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    public static Pandora init(Application application) {
        return INSTANCE;
    }

    /** Would open the inspector on a shake; this stand-in has none. */
    public void enableShakeOpen() {
    }
}
