/*
 * Asks the shared kitWear binder to stop acceleration readings for one device. Failures reach the
 * real-time callback as code 1. On the normal path the callback is wrapped in a
 * ResultCallbackAdapter, and that adapter's listener is handed to kitWear.
 */
package app.telrono;

import android.os.RemoteException;

import com.tdtech.iwear.IRealTimeDataCallback;
import com.tdtech.tdlogsmodel.TdLogUtil;
import com.tdtech.wear.IBaseCommonCallback;

public final class StopAccelerationTask implements Runnable {
    public final HiHealthKitApi api;
    public final IRealTimeDataCallback callback;
    public final String deviceId;

    public StopAccelerationTask(HiHealthKitApi api, 
                               IRealTimeDataCallback callback, 
                               String deviceId) {
        this.api = api;
        this.callback = callback;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        // Taken before the binder call, so the logged cost covers the stop request.
        long startTime = System.currentTimeMillis();
        try {
            if (this.api.kitWear == null) {
                TdLogUtil.e("TelroNo", new Object[]{"stopReadingAcceleration:mApiAidl is null"});
                this.callback.onResult(1);
                return;
            }
            // The listener is cast to IBaseCommonCallback. If that cast or the binder call throws,
            // the catch below reports code 1.
            ResultCallbackAdapter resultCallbackAdapter = 
                new ResultCallbackAdapter(37, this.callback);
            this.api.kitWear.stopReadingAcceleration(this.deviceId,
                    (IBaseCommonCallback) resultCallbackAdapter.listener);
            TdLogUtil.d("TelroNo", "stopReadingAcceleration cost time = " + 
                       (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            TdLogUtil.e("TelroNo", new Object[]{"stopReadingAcceleration Exception"});
            // Code 1 is sent here too. If that delivery throws a RemoteException, it is only
            // logged.
            try {
                this.callback.onResult(1);
            } catch (RemoteException e2) {
                TdLogUtil.e("TelroNo", new Object[]{"RemoteException"});
            }
        }
    }
}
