/*
 * Supplies ViewPager pages for a list of slides. Each page is a new center-cropped ImageView that
 * is added to the container and filled by Global.LoadImageFromUrl. The ImageView itself is the
 * page's key object, which is why isViewFromObject compares by identity and destroyItem removes
 * the object directly.
 */
package velrerix.aplysit.ImageRotater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import velrerix.aplysit.Global.Global;

import java.util.List;

/**
 * The home screen's slider: one page per slide, each showing the slide's image.
 */
public class ImageRotaterAdapter extends PagerAdapter {

    private Global global = new Global();
    private List<ImageRotaterSliderUtils> sliderImg;
    private Context context;

    public ImageRotaterAdapter(List<ImageRotaterSliderUtils> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in, so a change to that list must be followed by
        // notifyDataSetChanged.
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The view is attached before the load starts, and the loader also receives the container.
        container.addView(imageView);
        global.LoadImageFromUrl(sliderImg.get(position).getSliderImageUrl(), imageView, container);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
