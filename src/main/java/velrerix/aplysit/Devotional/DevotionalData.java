/*
 * Holds one devotional record in ten public string fields. The constructor sets each field from
 * the parameter of the same name, with no checks, so null values pass through unchanged.
 */
package velrerix.aplysit.Devotional;

public class DevotionalData {
    public String id_user;
    public String title;
    public String content;
    public String photo;
    public String createdby;
    public String createddate;
    public String updatedby;
    public String updateddate;
    /**
     * isused and isactivated are strings rather than booleans, so they keep whatever text the
     * caller passes.
     */
    public String isused;
    public String isactivated;

    public DevotionalData(String id_user, String title, String content, String photo, String createdby, String createddate, String updatedby, String updateddate, String isused, String isactivated) {
        this.id_user = id_user;
        this.title = title;
        this.content = content;
        this.photo = photo;
        this.createdby = createdby;
        this.createddate = createddate;
        this.updatedby = updatedby;
        this.updateddate = updateddate;
        this.isused = isused;
        this.isactivated = isactivated;
    }
}
