// Stand-in for CameraX Camera (androidx.camera:camera-core, not served here) (stubs/): what
// ProcessCameraProvider.bindToLifecycle returns. Only the start/stop path is stood in; torch, zoom and focus
// controls are not.
package androidx.camera.core;

public interface Camera {
}
