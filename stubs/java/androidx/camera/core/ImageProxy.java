// Stand-in for CameraX ImageProxy (androidx.camera:camera-core, not served here) (stubs/): the frame type of
// ImageAnalysis.Analyzer. The stand-in camera yields no frames, so none is ever made.
package androidx.camera.core;

public interface ImageProxy {
}
