package app.scan;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Read-only contract for one detection: its text, an int format, a bounding Rect, corner Points
 * and an int rotation.
 */
public interface DetectionResult {

    String getText();

    int getFormat();

    Rect getBounds();

    Point[] getCorners();

    int getRotation();

}
