// Stand-in for CameraX Preview (androidx.camera:camera-core, not served here) (stubs/): keeps the surface
// provider it is given; the stand-in camera draws no frames into it.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Builder() {
        }

        public Preview build() {
            return new Preview();
        }
    }
}
