// Stand-in for the SDK's resource lookup (outside code): a resource id by type and name in the running app.
package com.ss.union.b.f;

import android.app.ActivityThread;
import android.app.Application;

public class ah {
    private static final ah INSTANCE = new ah();

    public static ah a() {
        return INSTANCE;
    }

    public int a(String type, String name) {
        Application app = ActivityThread.currentApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
