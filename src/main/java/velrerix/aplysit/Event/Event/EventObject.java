/*
 * Holds one event's six text values as public fields, set once by the constructor and open to
 * direct reads and writes.
 */
package velrerix.aplysit.Event.Event;

public class EventObject {
    public String nameofevent;
    public String actualdate;
    public String tempatpelaksanaan;
    public String alamat;
    public String lat;
    public String lng;

    /**
     * Arguments are stored as given, and nothing is checked, so nulls pass through.
     */
    public EventObject(String nameofevent,
                       String actualdate,
                       String tempatpelaksanaan,
                       String alamat,
                       String lat,
                       String lng) {
        this.nameofevent = nameofevent;
        this.actualdate = actualdate;
        this.tempatpelaksanaan = tempatpelaksanaan;
        this.alamat = alamat;
        this.lat = lat;
        this.lng = lng;
    }
}
