/*
 * Keeps one Surface set by setSurface. releaseSurface releases the surface passed to it, not the
 * held field, which keeps its value.
 */
package video;

import android.util.SparseArray;
import android.view.Surface;

/**
 * Holds the surface a video view draws into.
 */
public class SurfaceController {
    /**
     * Surfaces in use, by view id.
     */
    public static final SparseArray<Surface> SURFACES = new SparseArray<>();
    public Surface surface;

    public void releaseSurface(Surface surface) {
        surface.release();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
}
