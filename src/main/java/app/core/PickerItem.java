/*
 * A plain data holder with public fields; the no-argument constructor leaves id and label null
 * until they are set.
 */
package app.core;

/**
 * One topic of the photo picker: its id and the label shown on its tab.
 */
public final class PickerItem {
    public String id;
    public String label;

    public PickerItem() {
    }

    public PickerItem(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
