// Stand-in for the vendor watch SDK callback type (the SDK is not public). Every HiHealthDataStore
// call answers through it; data is never null (an empty answer is a String).
package com.tdtech.iwearkit.data.store;

public interface ResultCallback {
    void onResult(int resultCode, Object data);
}
