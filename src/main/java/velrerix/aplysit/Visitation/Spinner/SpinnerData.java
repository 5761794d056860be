/*
 * Pairs a numeric id with a display string for one spinner choice; toString returns only the
 * string, so a widget that calls toString shows the text.
 */
package velrerix.aplysit.Visitation.Spinner;

public class SpinnerData {

    int id_spin;
    String val_spin;

    public SpinnerData(int id_spin, String val_spin){
        this.id_spin = id_spin;
        this.val_spin = val_spin;
    }

    public int getId_spin() {
        return id_spin;
    }

    public String getVal_spin() {
        return val_spin;
    }

    @Override
    public String toString(){
        return val_spin;
    }
}
