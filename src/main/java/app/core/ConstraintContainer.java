/*
 * Chains are kept in arrays that start with room for four each, with a separate count per
 * orientation of how many slots are in use.
 */
package app.core;

/**
 * The root widget of a constraint layout, holding the chains of its children per orientation.
 */
public class ConstraintContainer extends LayoutWidget {
    public ChainInfo[] horizontalChains = new ChainInfo[4];
    public int horizontalChainCount;
    public ChainInfo[] verticalChains = new ChainInfo[4];
    public int verticalChainCount;
}
