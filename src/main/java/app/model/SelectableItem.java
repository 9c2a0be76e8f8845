/*
 * Per-row flags for selection mode, both false at first: selected decides whether the row's
 * checkbox is shown, and checked holds its tick state.
 */
package app.model;

public class SelectableItem {
    private boolean selected;
    private boolean checked;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
