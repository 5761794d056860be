/*
 * Groups the latitude, longitude and search type strings that MapsActivity passes to its
 * MapsService task.
 */
package velrerix.aplysit.CheckIn;

public class MapsData {
    public String latitude;
    public String longitude;
    public String searchType;
    public MapsData(String latitude, String longitude, String searchType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.searchType = searchType ;
    }
}
