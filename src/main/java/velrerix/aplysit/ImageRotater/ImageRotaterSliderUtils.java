/*
 * Holds the image URL of one slider slide, which ImageRotaterAdapter reads for each page.
 */
package velrerix.aplysit.ImageRotater;

public class ImageRotaterSliderUtils {

    String sliderImageUrl;

    public String getSliderImageUrl() {
        return sliderImageUrl;
    }

    public void setSliderImageUrl(String sliderImageUrl) {
        this.sliderImageUrl = sliderImageUrl;
    }
}
