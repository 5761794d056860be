/*
 * Plain holder for one member's id, name, address, activation flag, phone and photo as public
 * strings; the one-argument constructor ignores its argument and leaves every field null.
 */
package velrerix.aplysit.Activation;

public class ActivationData
{
    public String id_chc_members;
    public String namemember;
    public String address;
    public String isactived;
    public String phone;
    public String photo;

    public ActivationData(String s)
    {
        
    }

    public ActivationData(String _id_chc_members, String _namemember, String _address, String _isactived, String _phone, String _photo) {
        super();
        this.id_chc_members = _id_chc_members;
        this.namemember = _namemember;
        this.address = _address;
        this.isactived = _isactived;
        this.phone = _phone;
        this.photo = _photo;
    }
}
