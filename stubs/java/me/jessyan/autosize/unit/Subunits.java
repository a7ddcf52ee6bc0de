// Stand-in for AndroidAutoSize's Subunits (not served): the secondary unit adapted.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT
}
