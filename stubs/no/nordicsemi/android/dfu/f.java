// Stand-in for the Nordic Android-DFU-Library (pre-2.x, obfuscated; not served as a jar): the base
// class of DFU listeners; subclasses implement the e_2 callbacks they are told about.
package no.nordicsemi.android.dfu;

public abstract class f implements e_2 {
}
