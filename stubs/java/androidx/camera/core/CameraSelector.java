// Stand-in for CameraX CameraSelector (androidx.camera:camera-core, not served here) (stubs/): ZXing Lite builds
// the default selector and passes it to ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public final class CameraSelector {
    private CameraSelector() {
    }

    public static final class Builder {
        public Builder() {
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
