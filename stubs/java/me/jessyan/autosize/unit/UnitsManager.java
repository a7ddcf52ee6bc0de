// Stand-in for AndroidAutoSize's UnitsManager (not served): which units the adaptation covers.
package me.jessyan.autosize.unit;

public class UnitsManager {
    /**
     * Only stored, never read; the library's adaptation obeys them.
     */
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;
    private Subunits mSupportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits;
        return this;
    }
}
