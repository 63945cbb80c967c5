package app.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners to the given radius in pixels and clips the view to it.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        // Without clipping, the outline shapes only the shadow and content still draws past the
        // corners.
        view.setClipToOutline(true);
    }
}
