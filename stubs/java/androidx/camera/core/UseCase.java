// Stand-in for CameraX UseCase (androidx.camera:camera-core, not served here) (stubs/): the common type of the
// use cases ZXing Lite binds to the (stand-in) camera.
package androidx.camera.core;

public abstract class UseCase {
}
