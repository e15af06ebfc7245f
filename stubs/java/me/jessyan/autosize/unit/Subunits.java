// Stand-in for AndroidAutoSize's secondary layout units.
package me.jessyan.autosize.unit;

public enum Subunits {
    /**
     * The library's enum also has PT and IN.
     */
    NONE, MM
}
