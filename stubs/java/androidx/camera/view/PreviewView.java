// Stand-in for CameraX PreviewView (androidx.camera:camera-view, not served here) (stubs/): the camera is a
// device; this is a plain FrameLayout that shows nothing. ZXing Lite's CaptureActivity finds it by id, sets a
// touch listener on it and hands its surface provider to the Preview use case.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {};

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
