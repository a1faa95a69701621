// Stand-in for the vendor watch SDK class com.tdtech.tdcommonmodel.application.BaseApplication
// (the SDK is not public). Only what the app uses: an open Application subclass.
package com.tdtech.tdcommonmodel.application;

import android.app.Application;

public class BaseApplication extends Application {
}
