/*
 * Replacement for a photo picker library (not served by any registry here), under the short
 * names the app calls: the storage permission check and request, and a photo from the camera app
 * written to a new file shared through the support library FileProvider.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

/** What b.a(requestCode, ...) reports from its own camera request. */
public interface a {
    /** Taking the photo failed. */
    void a(Exception e, b.b_2 source, int type);

    /** The photos taken. */
    void a(List<File> imageFiles, b.b_2 source, int type);

    /** The user cancelled. */
    void a(b.b_2 source, int type);
}
