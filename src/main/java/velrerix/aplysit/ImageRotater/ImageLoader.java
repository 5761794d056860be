package velrerix.aplysit.ImageRotater;

import android.content.Context;

/**
 * Each list adapter creates one; the images themselves are loaded by Global.LoadImageFromUrl.
 */
public class ImageLoader {

    Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
