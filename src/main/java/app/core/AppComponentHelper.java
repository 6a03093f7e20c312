/*
 * Passes the application and its config unchanged to AppComponentBase's constructor.
 */
package app.core;

import com.brarolor.audiostatusmaker.MyApplication;

public final class AppComponentHelper extends AppComponentBase {

    public AppComponentHelper(MyApplication app, AppConfig config) {
        super(app, config);
    }

}
