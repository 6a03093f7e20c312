/*
 * Builds a static lookup table that maps each index of FlowHelpers.typeValues to a case number
 * from 1 to 7. Indexes that are not assigned keep the default 0.
 */
package app.core;

public abstract class MessageSwitchMap
{

    /**
     * The length comes from a clone of typeValues, so each of its indexes has a slot.
     */
    public static final int ordinalMap[] = new int[FlowHelpers.typeValues.clone().length];

    static 
    {
        try
        {
            // Index 3 maps to case 1 and index 0 to case 6. The case numbers follow the order of
            // these assignments, not the index order.
            ordinalMap[3] = 1;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[4] = 2;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[2] = 3;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[5] = 4;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[6] = 5;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[0] = 6;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            ordinalMap[1] = 7;
        }
        catch (NoSuchFieldError ignored) { }
    }
}
